/*
 * Builds a GenericItem holding what a ticket entry shows: the match date, both shields, the league
 * logo and the ticket URL, all read once from a MatchDetailInfo.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class MatchInfoTicket(info: MatchDetailInfo) : GenericItem() {

    val date: String?
    val localShield: String?
    val visitorShield: String?
    val leagueLogo: String?
    val ticketUrl: String?

    init {
        this.date = info.date
        this.localShield = info.localShield
        this.visitorShield = info.visitorShield
        this.leagueLogo = info.leagueLogo
        this.ticketUrl = info.tickets_url
    }
}
