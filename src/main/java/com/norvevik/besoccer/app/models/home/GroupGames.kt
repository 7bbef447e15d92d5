/*
 * Holds the Game items from the HomeConstructor's matchs list, plus a fixed scroll position.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A group of games.
 */
class GroupGames(constructor: HomeConstructor) : GenericItem(constructor) {
    var matches: List<Game>? = constructor.matchs
    val scroll_position: Int = constructor.scroll_position
}
