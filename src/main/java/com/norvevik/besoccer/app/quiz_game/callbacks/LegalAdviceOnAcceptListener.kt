/*
 * Callback reporting whether the user accepted the legal advice.
 */
package com.norvevik.besoccer.app.quiz_game.callbacks

interface LegalAdviceOnAcceptListener {
    fun onLegalAdvicedAccepted(accepted:Boolean)
}
