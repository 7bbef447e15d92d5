/*
 * Wraps the "team" object of a JSON response so it can be parcelled. writeToParcel stores team
 * with writeParcelable, and the Parcel constructor reads it back with readParcelable, so a null
 * team round-trips as null. The companion CREATOR builds instances through that constructor.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data model for team details request.
 */
class TeamDetailWrapper() : Parcelable {
    //region request response fields
    @SerializedName("team")
    @Expose
    var team: TeamDetail? = null
    //endregion

    //region constructors
    constructor(parcel: Parcel) : this() {
        // Uses TeamDetail's class loader so readParcelable can find TeamDetail's CREATOR.
        this.team = parcel.readParcelable(TeamDetail::class.java.classLoader)
    }
    //endregion

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.team, flags)
    }

    companion object CREATOR : Parcelable.Creator<TeamDetailWrapper> {
        override fun createFromParcel(parcel: Parcel): TeamDetailWrapper {
            return TeamDetailWrapper(parcel)
        }

        override fun newArray(size: Int): Array<TeamDetailWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
