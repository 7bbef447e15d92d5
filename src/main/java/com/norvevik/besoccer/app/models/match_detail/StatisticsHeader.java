/*
 * Carries the two team image URLs for a statistics header item and lets it pass between Android
 * components as a Parcelable.
 */
package com.norvevik.besoccer.app.models.match_detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvevik.besoccer.app.models.GenericItem;

public class StatisticsHeader extends GenericItem implements Parcelable {

  private String homeTeamImageUrl;
  private String visitorTeamImageUrl;

  public StatisticsHeader(String homeTeamImageUrl, String visitorTeamImageUrl) {
    this.homeTeamImageUrl = homeTeamImageUrl;
    this.visitorTeamImageUrl = visitorTeamImageUrl;
  }

  protected StatisticsHeader(Parcel in) {
    // Fields are read in the order writeToParcel wrote them: the GenericItem part first, then
    // home, then visitor. Swapping any step would assign the wrong values.
    super(in);
    this.homeTeamImageUrl = in.readString();
    this.visitorTeamImageUrl = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.homeTeamImageUrl);
    dest.writeString(this.visitorTeamImageUrl);
  }

  @Override public int describeContents() {
    // Zero means the parcel holds no special objects such as file descriptors.
    return 0;
  }

  public String getHomeTeamImageUrl() {
    return homeTeamImageUrl;
  }

  public void setHomeTeamImageUrl(String homeTeamImageUrl) {
    this.homeTeamImageUrl = homeTeamImageUrl;
  }

  public String getVisitorTeamImageUrl() {
    return visitorTeamImageUrl;
  }

  public void setVisitorTeamImageUrl(String visitorTeamImageUrl) {
    this.visitorTeamImageUrl = visitorTeamImageUrl;
  }

  /**
   * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
   * them.
   */
  public static final Parcelable.Creator<StatisticsHeader> CREATOR =
      new Parcelable.Creator<StatisticsHeader>() {
        @Override public StatisticsHeader createFromParcel(Parcel source) {
          return new StatisticsHeader(source);
        }

        @Override public StatisticsHeader[] newArray(int size) {
          return new StatisticsHeader[size];
        }
      };

}
