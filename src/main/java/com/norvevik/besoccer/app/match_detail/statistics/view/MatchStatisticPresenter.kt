/*
 * Fetches match statistics for a view and sends the outcome back to it. getMatchStatistics turns
 * on the loader and passes this presenter to the repository as the callback. One of the two
 * callback methods then hides the loader and decides what the view shows.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.match_detail.statistics.model.MatchStatisticsRepository
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsRequest

class MatchStatisticPresenter(private val view: MatchStatisticsContract.View,
                              private val repository: MatchStatisticsRepository) :
    MatchStatisticsContract.Presenter, GenericApiResponseCallback<List<GenericItem>> {

    override fun getMatchStatistics(matchId: String?, year: String?) {
        view.showLoading(true)
        repository.getMatchStatistics(StatisticsRequest(matchId, year), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        // An empty list shows only the empty view, and the view's success method is never called.
        if (response.isNotEmpty()) {
            view.showEmptyView(false)
            view.onLoadStatisticsuccess(response)
        } else {
            view.showEmptyView(true)
        }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onLoadStatisticsError(error)
    }
}
