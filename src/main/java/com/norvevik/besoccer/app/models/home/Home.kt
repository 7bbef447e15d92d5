/*
 * Plain holder for the home screen's parts: live news, a list of generic items, the news group, a
 * lineup start and a quiz game id.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class Home {
    var live: LiveNews? = null
    var home: List<GenericItem>? = null
    var quizzGameId: String? = null
    var newsHome: GroupNews? = null
    var lineupStart: LineupStart? = null
}
