/*
 * Holds both teams' tactics and player lists for a match lineup, with an ordering used to compare
 * two lineups and Parcelable support. compareTo checks the local tactic, then the visitor tactic,
 * then each side's players, and stops at the first nonzero step. Only the four tactic strings pass
 * through a Parcel, so a restored instance has null player lists.
 */
package com.norvevik.besoccer.app.models.lineups

import android.os.Parcel
import android.os.Parcelable

class LineupsTeams() : Comparable<LineupsTeams>, Parcelable {

    var local_tactic : String? = null
    var local_tactic_name : String? = null

    var local : ArrayList<LineupPlayers>? = null

    var visitor_tactic : String? = null
    var visitor_tactic_name : String? = null

    var visitor : ArrayList<LineupPlayers>? = null

    /**
     * Reads the strings in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        local_tactic = parcel.readString()
        local_tactic_name = parcel.readString()
        visitor_tactic = parcel.readString()
        visitor_tactic_name = parcel.readString()
    }

    /**
     * Returns 1 whenever any of the four tactics is null; tactics compare ignoring case, e.g.
     * "4-4-2" against "4-3-3" returns 1 from the first differing character.
     */
    override fun compareTo(other: LineupsTeams): Int {
        var comparableSum = 0

        if (other.local_tactic != null && other.visitor_tactic != null && local_tactic != null && visitor_tactic != null) {
            comparableSum += local_tactic!!.compareTo(other.local_tactic!!, true)

            if (comparableSum != 0) return comparableSum
            comparableSum += visitor_tactic!!.compareTo(other.visitor_tactic!!, true)

            if (comparableSum != 0) return comparableSum
            comparableSum += compareTeams(this.local, other.local)

            if (comparableSum != 0) return comparableSum
            comparableSum += compareTeams(this.visitor, other.visitor)
        } else comparableSum = 1

        return comparableSum
    }

    /**
     * Gives 0 only when both lists hold exactly 11 players and every player of other is found in
     * mLineup; a 10-player list gives 1 even against an identical one.
     */
    private fun compareTeams(mLineup: List<LineupPlayers>?, other: List<LineupPlayers>?): Int{
        var sum = 0

        if (other != null && other.size == 11 && mLineup != null && mLineup.size == 11) {
            for (player in other) {
                if (!mLineup.contains(player)) {
                    sum = 1
                    break
                }
            }
        } else sum = 1
        return sum
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(local_tactic)
        dest.writeString(local_tactic_name)
        dest.writeString(visitor_tactic)
        dest.writeString(visitor_tactic_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineupsTeams> {
        override fun createFromParcel(parcel: Parcel): LineupsTeams {
            return LineupsTeams(parcel)
        }

        override fun newArray(size: Int): Array<LineupsTeams?> {
            return arrayOfNulls(size)
        }
    }
}
