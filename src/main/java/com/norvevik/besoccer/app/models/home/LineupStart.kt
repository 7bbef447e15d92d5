/*
 * A parcelable list item for a starting lineup: tactic, starters, called-up players, opponent,
 * match data, title and question. It is filled either from a HomeConstructor or by the companion
 * CREATOR from a Parcel. The parcel layout is fixed by position, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupPlayers

class LineupStart(
    var tactic: String? = null,
    var players: List<LineupPlayers>? = null,
    var called: List<LineupPlayers>? = null,
    var opponent_shield: String? = null,
    var date: String? = null,
    var matchId: String? = null,
    var year: String? = null,
    var oponnent: String? = null,
    var title: String? = null,
    var question: String? = null
) : GenericItem(), Parcelable {

    /**
     * Copies fields from the constructor by hand. The source names are spelled opponen_shield and
     * opponent, while the targets here are opponent_shield and oponnent.
     */
    constructor(constructor: HomeConstructor) : this() {
        tactic = constructor.tactic
        players = constructor.players
        called = constructor.called
        opponent_shield = constructor.opponen_shield
        oponnent = constructor.opponent
        date = constructor.date
        matchId = constructor.matchId
        year = constructor.year
        question = constructor.question
        title = constructor.title
    }

    /**
     * Writes tactic first. Each player list follows as a presence flag and then, only when the
     * flag is 1, its size and each player record. For example, two starters write 1, 2 and then
     * two records, while a null list writes just 0. The seven strings come last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tactic)
        if (players != null) {
            dest.writeInt(1)
            dest.writeInt(players!!.size)
            for (players1 in players!!) {
                players1.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (called != null) {
            dest.writeInt(1)
            dest.writeInt(called!!.size)
            for (players1 in called!!) {
                players1.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(opponent_shield)
        dest.writeString(date)
        dest.writeString(matchId)
        dest.writeString(year)
        dest.writeString(oponnent)
        dest.writeString(title)
        dest.writeString(question)
    }

    /**
     * Reads the parcel in exactly the order writeToParcel wrote it. A zero flag yields a null list
     * rather than an empty one.
     */
    companion object CREATOR : Parcelable.Creator<LineupStart> {
        override fun createFromParcel(source: Parcel): LineupStart {
            val tactic = source.readString()
            val players = if (source.readInt() != 0) {
                val n = source.readInt()
                ArrayList<LineupPlayers>(n).also {
                    for (i in 0 until n) {
                        it.add(LineupPlayers.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            }
            val called = if (source.readInt() != 0) {
                val n = source.readInt()
                ArrayList<LineupPlayers>(n).also {
                    for (i in 0 until n) {
                        it.add(LineupPlayers.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            }

            // Kotlin evaluates arguments left to right, so the seven reads fill opponent_shield,
            // date, matchId, year, oponnent, title and question in write order. Reordering the
            // constructor parameters would silently swap these values.
            return LineupStart(
                tactic, players, called, source.readString(),
                source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )
        }

        /**
         * Creates the empty array that Parcelable needs when unparceling arrays of LineupStart.
         */
        override fun newArray(size: Int) = arrayOfNulls<LineupStart?>(size)
    }
}
