/*
 * Contract for fetching a match's statistics as a list of display items, delivered through a
 * callback instead of returned.
 */
package com.norvevik.besoccer.app.match_detail.statistics.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsRequest

interface MatchStatisticsRepository {

    fun getMatchStatistics( req: StatisticsRequest, callback:GenericApiResponseCallback<List<GenericItem>>)

}
