/*
 * Builds a GenericItem from a LocationInfo, taking only its title. Both flags start false,
 * wrongDistance starts as an empty string rather than null, and localAbr, visitorAbr and matchId
 * stay null.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class MatchLocation(locationInfo: LocationInfo) : GenericItem() {

    var localAbr: String? = null
    var visitorAbr: String? = null
    var title: String? = null
    var isInStadium: Boolean = false
    var isGps: Boolean = false
    var matchId: String? = null
    var wrongDistance: String? = null

    init {
        this.title = locationInfo.title
        this.isInStadium = false
        this.isGps = false
        this.wrongDistance = ""
    }
}
