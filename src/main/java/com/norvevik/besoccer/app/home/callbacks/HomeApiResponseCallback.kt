/*
 * Receives the outcomes of home requests. A start lineup, the home data or an error string arrives
 * for loading. For each of the poll, forecast and MVP sends, it receives either a success response
 * with an adapter position or an error string.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.ForecastResponse
import com.norvevik.besoccer.app.models.home.Home
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.MvpResponse
import com.norvevik.besoccer.app.models.home.PollResponse

interface HomeApiResponseCallback {
    fun onStartLineupLoaded(lineupStart: LineupStart)
    fun onHomeDataLoaded(home: Home)
    fun onHomeDataError(error: String)
    fun onPollSendSuccess(response: PollResponse, adapterPosition: Int)
    fun onPollSendError(error: String)
    fun onForecastSendSuccess(response: ForecastResponse, adapterPosition: Int)
    fun onForecastSendError(error: String)
    fun onMvpSendSuccess(response: MvpResponse, adapterPosition: Int)
    fun onMvpSendError(error: String)
}
