/*
 * Drives the lineup screen. A load shows the spinner and sends a LineupRequest to the repository
 * with this presenter as the callback. On reply it hides the spinner, then shows the results or
 * the empty view with an error message.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.match_detail.lineups.models.LineupRepository
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupRequest

class LineupPresenter(private val view: LineupContract.View,
                      private val repository: LineupRepository): LineupContract.Presenter,
    GenericApiResponseCallback<List<GenericItem>> {

    override fun getMatchLineups(matchId: String?, year: String?) {
        view.showLoading(true)
        repository.getMatchLineups(LineupRequest(matchId, year), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        if(response != null) {
            view.onApiLoadLineupsSuccess(response)
            view.showEmptyView(false)

        } else {
            view.showEmptyView(true)
        }
    }

    /**
     * The empty view is shown before the error toast, so a failed load leaves the list area marked
     * empty.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onApiLoadLineupsError(error)
    }


}
