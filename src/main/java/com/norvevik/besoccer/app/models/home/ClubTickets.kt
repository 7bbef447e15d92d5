/*
 * Holds the teams, shields, round, date, link, league name and background of a club tickets entry,
 * each copied once from a HomeConstructor.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

/**
 * Club tickets item.
 */

class ClubTickets(constructor: HomeConstructor) : GenericItem() {
    var local: String? = constructor.local
    var visitor: String? = constructor.visitor
    var local_shield: String? = constructor.local_shield
    var visitor_shield: String? = constructor.visitor_shield
    var round: String? = constructor.round
    var date: String? = constructor.date
    var link: String? = constructor.link
    /**
     * Unlike the fields above, these two are val and cannot change after construction.
     */
    val league_name: String? = constructor.league_name
    val background: String? = constructor.background
}
