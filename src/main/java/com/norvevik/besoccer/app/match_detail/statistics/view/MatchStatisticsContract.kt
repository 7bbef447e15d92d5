/*
 * Defines both sides of the statistics screen: a view that the presenter drives with loading,
 * empty, result and error states, and the presenter's one request.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view

import com.norvevik.besoccer.app.models.GenericItem

object MatchStatisticsContract {

    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun onLoadStatisticsuccess(items: List<GenericItem>)
        fun onLoadStatisticsError(error: String)
    }

    interface Presenter {
        fun getMatchStatistics(matchId: String?, year: String?)
    }
}
