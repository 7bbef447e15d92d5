/*
 * Holds local and visitor lineup player lists as a Parcelable value that screens can pass between
 * components.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.lineups.LineupPlayers

import java.util.ArrayList

class CalledPlayersTeams() : Parcelable {

    /**
     * Both lists start null, so readers must handle null as well as an empty list.
     */
    var local: ArrayList<LineupPlayers>? = null
    var visitor: ArrayList<LineupPlayers>? = null

    constructor(parcel: Parcel) : this()
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery finds it as the static
     * creator field.
     */
    companion object CREATOR : Parcelable.Creator<CalledPlayersTeams> {
        override fun createFromParcel(parcel: Parcel): CalledPlayersTeams {
            return CalledPlayersTeams(parcel)
        }

        override fun newArray(size: Int): Array<CalledPlayersTeams?> {
            return arrayOfNulls(size)
        }
    }
}
