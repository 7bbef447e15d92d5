/*
 * Callback fired when the quiz game finishes, carrying no data.
 */
package com.norvevik.besoccer.app.quiz_game.callbacks

interface QuizzGameFinishListener {
    fun onFinishGame()
}
