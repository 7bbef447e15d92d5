/*
 * Callback asking the implementer to show the legal advice dialog.
 */
package com.norvevik.besoccer.app.quiz_game.callbacks

interface ShowLegalAdviceListener {
    fun showLegalAdviceDialog()
}
