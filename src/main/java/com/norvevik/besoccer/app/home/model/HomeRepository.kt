/*
 * Starts the home requests, and each call reports its result through the HomeApiResponseCallback
 * passed with it, not through a return value. The three send calls take an adapter position, which
 * the callback's poll, forecast and MVP success methods also carry. The MVP send takes a
 * PollRequest, the same type as the poll send.
 */
package com.norvevik.besoccer.app.home.model

import com.norvevik.besoccer.app.home.callbacks.HomeApiResponseCallback
import com.norvevik.besoccer.app.models.home.ForecastRequest
import com.norvevik.besoccer.app.models.home.HomeRequest
import com.norvevik.besoccer.app.models.home.PollRequest
import com.norvevik.besoccer.app.models.start_lineup.StartLineupRequest

interface HomeRepository {
    fun loadStartLineup(request: StartLineupRequest, callbacks: HomeApiResponseCallback)
    fun loadHome(request: HomeRequest, callback: HomeApiResponseCallback)
    fun apiDoSendPoll(request: PollRequest, adapterPosition: Int, callback: HomeApiResponseCallback)
    fun apiDoSendForecast(request: ForecastRequest, adapterPosition: Int, callback: HomeApiResponseCallback)
    fun apiDoSendMvp(request: PollRequest, adapterPosition: Int, callback: HomeApiResponseCallback)
}
