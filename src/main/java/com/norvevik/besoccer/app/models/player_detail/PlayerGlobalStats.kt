/*
 * Holds one statistic under a key: the player's and team's values as strings, plus two integer
 * percentages that default to 0. It is written to a Parcel as three strings followed by two ints.
 * The Parcel constructor reads them back in that order, so both lists must change together.
 */
package com.norvevik.besoccer.app.models.player_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class PlayerGlobalStats() : GenericItem(), Parcelable {
    var key: String? = null
    var player: String? = null
    var team: String? = null
    /**
     * Both ints default to 0, so an unset percentage looks the same as a real zero.
     */
    var team_percent: Int = 0
    var player_percent: Int = 0

    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        player = parcel.readString()
        team = parcel.readString()
        team_percent = parcel.readInt()
        player_percent = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(key)
        parcel.writeString(player)
        parcel.writeString(team)
        parcel.writeInt(team_percent)
        parcel.writeInt(player_percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerGlobalStats> {
        override fun createFromParcel(parcel: Parcel): PlayerGlobalStats {
            return PlayerGlobalStats(parcel)
        }

        override fun newArray(size: Int): Array<PlayerGlobalStats?> {
            return arrayOfNulls(size)
        }
    }

}
