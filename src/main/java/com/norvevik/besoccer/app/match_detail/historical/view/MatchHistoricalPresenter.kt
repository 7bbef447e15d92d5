/*
 * Connects the historical view to its repository: loadMatchHistorical shows the progress bar and
 * starts the fetch with itself as callback. Both callback methods always hide the progress bar
 * before choosing between the list, the empty view and an error message.
 */
package com.norvevik.besoccer.app.match_detail.historical.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.match_detail.historical.model.MatchHistoricalRepository
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalRequest

/**
 * Presenter responsable de gestionar los datos de uno o varios histórico de partidos entre equipos
 */
class MatchHistoricalPresenter(
    private val view: MatchHistoricalContract.View,
    private val repository: MatchHistoricalRepository
) : MatchHistoricalContract.Presenter, GenericApiResponseCallback<List<GenericItem>> {

    //region Implementation MatchHistoricalContract.Presenter
    override fun loadMatchHistorical(matchId: String?, competition: String?, year: String?) {
        view.showLoading(true)
        // Null ids are not filtered here; they go into the HistoricalRequest as they are.
        repository.getMatchHistorical(HistoricalRequest(matchId, competition, year), this)
    }
    //endregion

    //region Implementation GenericApiResponseCallback<List<GenericItem>>
    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        response?.let {
            // An empty list only shows the empty view and never reaches the adapter.
            if (it.isNotEmpty()) {
                view.showEmptyView(false)
                view.onLoadHistoricalSuccess(it)
            } else {
                view.showEmptyView(true)
            }

        } ?: run { view.showEmptyView(true) }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        // A failure shows both the empty view and the error toast.
        view.showEmptyView(true)
        view.onLoadHisotorialError(error)
    }
    //endregion
}
