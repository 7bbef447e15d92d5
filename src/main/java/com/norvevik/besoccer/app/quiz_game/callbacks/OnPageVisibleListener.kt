/*
 * Callback telling a page whether it is visible now.
 */
package com.norvevik.besoccer.app.quiz_game.callbacks

interface OnPageVisibleListener {
    fun onPageVisible(visible:Boolean)
}
