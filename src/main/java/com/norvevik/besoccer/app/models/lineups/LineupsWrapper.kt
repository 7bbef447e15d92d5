/*
 * Turns the parsed lineups and bench into a flat list of recycler items: a LineupField for the
 * starters, then, if the bench yields any rows, a header followed by one row per paired bench
 * position.
 */
package com.norvevik.besoccer.app.models.lineups

import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class LineupsWrapper {
    @SerializedName("lineups")
    var lineups: LineupsTeams? = null

    @SerializedName("bench")
    var bench: LineupsTeams? = null

    fun prepareDataForRecycler(): List<GenericItem>{
        val items: MutableList<GenericItem> = ArrayList()

        // lineups must be set; the !! throws when it is null.
        items.add(LineupField(lineups!!))
        if (bench != null) {
            val double = getListItemDouble(bench!!)
            if (double.isNotEmpty()) {
                items.add(GenericHeader())
                items.addAll(double)
            }
        }
        return items
    }

    /**
     * Mutates its argument: null lists become empty and both lists are sorted in place before
     * pairing.
     */
    fun getListItemDouble(lineupsPlayers: LineupsTeams): List<GenericItem> {
        val items: MutableList<GenericItem> = ArrayList()
        if (lineupsPlayers.local == null) lineupsPlayers.local = ArrayList()
        if (lineupsPlayers.visitor == null) lineupsPlayers.visitor = ArrayList()

        // Rows follow the longer side: with 7 local and 5 visitor players there are 7 rows, and
        // the last two carry only the local player.
        val listPlayersSize: Int = if (lineupsPlayers.local!!.size >= lineupsPlayers.visitor!!.size) lineupsPlayers.local!!.size else lineupsPlayers.visitor!!.size
        lineupsPlayers.local?.sort()
        lineupsPlayers.visitor?.sort()

        if (listPlayersSize > 0) {
            for (i in 0 until listPlayersSize) {
                val lineupDouble = PlayerLineupDouble()
                if (lineupsPlayers.local!!.size > i) lineupDouble.localPlayer = lineupsPlayers.local!![i]
                if (lineupsPlayers.visitor!!.size > i) lineupDouble.visitorPlayer = lineupsPlayers.visitor!![i]
                if (!lineupDouble.isNull()) items.add(lineupDouble)
            }
        }
        return items
    }
}
