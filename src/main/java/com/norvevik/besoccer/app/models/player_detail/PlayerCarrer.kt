/*
 * Holds one row of a player's career statistics as nullable strings and carries it through an
 * Android Parcel. The Parcel constructor reads the eleven strings in the same order that
 * writeToParcel writes them. The CREATOR companion is what the platform calls to rebuild
 * instances.
 */
package com.norvevik.besoccer.app.models.player_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class PlayerCarrer() : GenericItem(), Parcelable {

    /**
     * Integer tags 0 and 1 live in the companion of a nested interface, so callers reach them as
     * TYPE.PLAYER and TYPE.GLOBAL.
     */
    interface TYPE {
        companion object {
            val PLAYER = 0
            val GLOBAL = 1
        }
    }

    /**
     * Every statistic, including the counts, is kept as a String, so callers must parse it and
     * handle null.
     */
    var team_name: String? = null
    var age: String? = null
    var id: String? = null
    var games_played: String? = null
    var goals: String? = null
    var minutes_played: String? = null
    var yellow_cards: String? = null
    var red_cards: String? = null
    var year: String? = null
    var season: String? = null
    var team_shield: String? = null

    /**
     * This order must match writeToParcel exactly; a field added in one place and not the other
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        team_name = parcel.readString()
        age = parcel.readString()
        id = parcel.readString()
        games_played = parcel.readString()
        goals = parcel.readString()
        minutes_played = parcel.readString()
        yellow_cards = parcel.readString()
        red_cards = parcel.readString()
        year = parcel.readString()
        season = parcel.readString()
        team_shield = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(team_name)
        parcel.writeString(age)
        parcel.writeString(id)
        parcel.writeString(games_played)
        parcel.writeString(goals)
        parcel.writeString(minutes_played)
        parcel.writeString(yellow_cards)
        parcel.writeString(red_cards)
        parcel.writeString(year)
        parcel.writeString(season)
        parcel.writeString(team_shield)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerCarrer> {
        override fun createFromParcel(parcel: Parcel): PlayerCarrer {
            return PlayerCarrer(parcel)
        }

        override fun newArray(size: Int): Array<PlayerCarrer?> {
            return arrayOfNulls(size)
        }
    }


}
