/*
 * Holds one bench row pairing the local and visitor player at the same sorted index; either side
 * may be missing.
 */
package com.norvevik.besoccer.app.models.lineups

import com.norvevik.besoccer.app.models.GenericItem

class PlayerLineupDouble : GenericItem() {
    //local
    var localPlayer: LineupPlayers? = null
    var localId: String? = null

    //visitante
    var visitorId: String? = null
    var visitorPlayer: LineupPlayers? = null

    fun isNull(): Boolean{
        return localPlayer == null && visitorPlayer == null
    }
}
