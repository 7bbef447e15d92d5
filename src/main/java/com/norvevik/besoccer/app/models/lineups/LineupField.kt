/*
 * Holds both teams' tactics, tactic names, shields and starting players as one list item, and
 * writes them to and reads them from an Android Parcel by hand. writeToParcel and the CREATOR's
 * createFromParcel must agree on the same field order: six strings first, then each player list as
 * a presence flag, a count and each player's own parcel record. LineupPlayers does the per-player
 * writing and reading, so both classes share one continuous parcel stream.
 */
package com.norvevik.besoccer.app.models.lineups

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem

class LineupField constructor(
    var localTactic: String? = "",
    var visitorTactic: String? = "",
    var localTacticName: String? = "",
    var visitorTacticName: String? = "",
    var localShield: String? = "",
    var visitorShield: String? = "",
    var titularesLocal: List<LineupPlayers>? = null,
    var titularesVisitante: List<LineupPlayers>? = null
) : GenericItem(), Parcelable {

    /**
     * Fills tactics, tactic names and both starter lists from teams; localShield and visitorShield
     * keep their "" defaults because teams supplies no shields here.
     */
    constructor(teams: LineupsTeams) : this() {
        this.localTactic = teams.local_tactic
        this.visitorTactic = teams.visitor_tactic
        this.visitorTacticName = teams.visitor_tactic_name
        this.localTacticName = teams.local_tactic_name
        this.titularesLocal = teams.local
        this.titularesVisitante = teams.visitor
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localTactic)
        parcel.writeString(visitorTactic)
        parcel.writeString(localTacticName)
        parcel.writeString(visitorTacticName)
        parcel.writeString(localShield)
        parcel.writeString(visitorShield)
        // The leading 1 or 0 lets a null list come back as null; an empty list writes 1 then size
        // 0, so it reads back as an empty list, not null.
        if (titularesLocal != null) {
            parcel.writeInt(1)
            parcel.writeInt(titularesLocal!!.size)
            this.titularesLocal?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (titularesVisitante != null) {
            parcel.writeInt(1)
            parcel.writeInt(titularesVisitante!!.size)
            this.titularesVisitante?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LineupField> {
        /**
         * Reads in exactly the order writeToParcel wrote, since reordering either side would shift
         * every later read. Example: a null local list and two visitor players read flag 0, then
         * flag 1, size 2, and two player records.
         */
        override fun createFromParcel(parcel: Parcel): LineupField {
            val localTactic = parcel.readString()
            val visitorTactic = parcel.readString()
            val localTacticName = parcel.readString()
            val visitorTacticName = parcel.readString()
            val localShield = parcel.readString()
            val visitorShield = parcel.readString()
            var titularesLocal: ArrayList<LineupPlayers>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                titularesLocal = ArrayList(size)
                repeat(size) {
                    // Each player consumes its own fields from the same parcel, so the next read
                    // begins right after that player's data.
                    titularesLocal?.add(LineupPlayers.createFromParcel(parcel))
                }
            }
            var titularesVisitante: ArrayList<LineupPlayers>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                titularesVisitante = ArrayList(size)
                repeat(size) {
                    titularesVisitante?.add(LineupPlayers.createFromParcel(parcel))
                }
            }

            return LineupField(
                localTactic,
                visitorTactic,
                localTacticName,
                visitorTacticName,
                localShield,
                visitorShield,
                titularesLocal,
                titularesVisitante
            )
        }

        override fun newArray(size: Int): Array<LineupField?> {
            return arrayOfNulls(size)
        }
    }
}
