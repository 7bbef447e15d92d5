/*
 * Sends a match's two forecast result strings with a list position, or signals a result change.
 */
package com.norvevik.besoccer.app.home.callbacks

interface ForecastChangeResultListener {
    fun onForecastSendResult(matchId: String, result1: String, result2: String, adapterPosition: Int)
    fun onForecastChangeResult()
}
