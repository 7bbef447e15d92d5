/*
 * Builds a GenericItem list entry that copies a subset of a MatchDetailInfo's fields once, at
 * construction, so later changes to the source are not reflected, except inside the shared
 * channels list. Year, date, alerts, abbreviations, leagueLogo and tickets_bg are not carried
 * over.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Tv

import java.util.ArrayList

class MatchInfo(constructor: MatchDetailInfo) : GenericItem() {

    val matchId: String?
    val channels: ArrayList<Tv>?
    val isHasBet: Boolean
    val tickets_url: String?
    val stadium: String?
    val localCoach: String?
    val visitorCoach: String?
    val chairmanLocal: String?
    val chairmanVisitor: String?
    val localShield: String?
    val visitorShield: String?
    val referee: String?
    val leagueName: String?
    val round: String?

    init {
        this.matchId = constructor.matchId
        // Same list instance as in the source, so changes made through either object are visible
        // in both.
        this.channels = constructor.channels
        this.isHasBet = constructor.isHasBet
        this.tickets_url = constructor.tickets_url
        this.stadium = constructor.stadium
        this.localCoach = constructor.localCoach
        this.visitorCoach = constructor.visitorCoach
        this.chairmanLocal = constructor.chairmanLocal
        this.chairmanVisitor = constructor.chairmanVisitor
        this.localShield = constructor.localShield
        this.visitorShield = constructor.visitorShield
        this.referee = constructor.referee
        // Renamed here: the source's league becomes leagueName.
        this.leagueName = constructor.league
        this.round = constructor.round
    }
}
