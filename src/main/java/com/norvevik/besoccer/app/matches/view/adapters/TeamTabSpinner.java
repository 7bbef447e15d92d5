/*
 * Adapts a list of teams for a spinner, showing each team name in one text field for both the
 * closed spinner and its drop-down. The constructor keeps the list it is given by reference, and
 * addSpinnerData extends that list in place, so getCount, getItem and the row views all read the
 * same shared list.
 */
package com.norvevik.besoccer.app.matches.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.norvevik.besoccer.app.R;
import com.norvevik.besoccer.app.models.teams.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamTabSpinner extends BaseAdapter implements SpinnerAdapter {

  private final LayoutInflater mInflater;
  private Context mContext;
  private List<Team> mData;

  public TeamTabSpinner(Context context, List<Team> myItems) {
    mContext = context;
    mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mData = myItems;
  }

  public List<Team> getSpinnerList() {
    return mData;
  }

  @Override public int getCount() {
    // A null list counts as empty, so the spinner shows no rows.
    if (mData != null) {
      return mData.size();
    }
    return 0;
  }

  /**
   * Add teams for spinner tab
   */
  public void addSpinnerData(List<Team> items) {
    // Creates the list on first use when the constructor was given null.
    if (mData == null) {
      mData = new ArrayList<>();
    }
    mData.addAll(items);
  }

  @Override public Team getItem(int position) {
    // Positions past the end return null instead of throwing, and the row code then leaves the
    // name unset.
    if (mData != null && position < mData.size()) {
      return mData.get(position);
    }
    return null;
  }

  @Override public long getItemId(int position) {
    // The position serves as the id.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    return getCompetitionSpinnerItemView(position, parent, convertView);
  }

  @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getCompetitionSpinnerItemView(position, parent, convertView);
  }

  private View getCompetitionSpinnerItemView(int position, ViewGroup parent, View convertView) {
    // A recycled row is reused as it is, so the layout is inflated only when no row can be
    // recycled.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.team_spinner_item, parent, false);
    }

    TextView tv_name;

    tv_name = convertView.findViewById(R.id.cti_tv_name);


    Team item = getItem(position);
    if (item != null) {
      tv_name.setText(item.getTeamName());
    }

    return convertView;
  }
}
