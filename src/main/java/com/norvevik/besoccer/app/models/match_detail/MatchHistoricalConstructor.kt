/*
 * Holds one side's id, rank, shield and historical matches; the setters are private, so only this
 * class can assign them.
 */
package com.norvevik.besoccer.app.models.match_detail

class MatchHistoricalConstructor {
    var id: String? = null
        private set
    var rank: String? = null
        private set
    var shield: String? = null
        private set
    var matches: List<HistoricalMatch>? = null
        private set
}
