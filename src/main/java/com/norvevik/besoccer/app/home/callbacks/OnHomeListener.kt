/*
 * Asks the host to load news or load matches, each taking no arguments.
 */
package com.norvevik.besoccer.app.home.callbacks

interface OnHomeListener {
    fun loadNews()
    fun loadMatches()
}
