/*
 * Bundles a user, match id, year and lineup for saving a starting lineup. The player list is
 * turned into one lineup string through listToString when the object is built. After that, lineup
 * can only be read from outside the class.
 */
package com.norvevik.besoccer.app.models.start_lineup

import com.norvevik.besoccer.app.app_core.utils.listToString

class SaveStartLineupRequest {

    var user: String? = null
    var matchId: String? = null
    var year: String? = null
    var lineup: String? = null
        private set

    constructor(user: String, matchId: String, year: String, listPlayers: ArrayList<String>?) {
        this.user = user
        this.matchId = matchId
        this.year = year
        this.lineup = listToString(listPlayers)
    }

    /**
     * Only lineup is set here, so user, matchId and year stay null.
     */
    constructor(lineup: List<String>) {
        this.lineup = listToString(lineup)
    }
}
