/*
 * Pairs the historical screen's two sides: the presenter loads history by match, competition and
 * year, and the view reacts with loading, empty-state, data and error updates.
 */
package com.norvevik.besoccer.app.match_detail.historical.view

import com.norvevik.besoccer.app.models.GenericItem

object MatchHistoricalContract {
    interface Presenter {
        fun loadMatchHistorical(matchId: String?, competition: String?, year: String?)
    }

    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun onLoadHistoricalSuccess(data: List<GenericItem>)
        fun onLoadHisotorialError(error: String)
    }
}
