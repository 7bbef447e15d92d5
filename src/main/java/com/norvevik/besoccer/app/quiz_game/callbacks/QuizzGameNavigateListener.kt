/*
 * Callback for moving backward or forward between quiz pages.
 */
package com.norvevik.besoccer.app.quiz_game.callbacks

interface QuizzGameNavigateListener {
    fun onNavigateBack()
    fun onNavigateNext()
}
