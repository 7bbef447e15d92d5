/*
 * Reports a start-game tap with the game's id and title as strings.
 */
package com.norvevik.besoccer.app.home.callbacks

interface StartAskingGameOnClickListener {
    fun onStartAskingGameClicked(gameId:String, gameTitle:String)
}
