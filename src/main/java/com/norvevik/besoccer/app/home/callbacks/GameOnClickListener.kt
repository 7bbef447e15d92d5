/*
 * Reports a game tap, with an overload that also passes a page number.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.Game

interface GameOnClickListener {
    fun onGameClick(game: Game)
    fun onGameClick(game: Game, page: Int)
}
