/*
 * Declares the data source for match history: callers pass a HistoricalRequest and receive
 * display-ready items, or a failure, through the callback.
 */
package com.norvevik.besoccer.app.match_detail.historical.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalRequest

interface MatchHistoricalRepository {
    fun getMatchHistorical(req: HistoricalRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
}
