/*
 * Drives the live-game screen: it shows the loader and asks the repository for items, acting as
 * the repository's own callback. When the repository answers, it hides the loader and hands the
 * results or the error to the view.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.match_detail.livegame.models.LiveGameRespository
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.LiveGameRequest

class LiveGamePresenter(
        private val view: LiveGameContract.View,
        private val repository: LiveGameRespository
) : LiveGameContract.Presenter, GenericApiResponseCallback<List<GenericItem>?> {

    override fun getMatchLive(matchId: String?, year: String?) {
        view.showLoading(true)
        repository.getMatchLive(LiveGameRequest(matchId, year), this)
    }

    /**
     * A null list shows the empty view. Any non-null list, even an empty one, is swapped into the
     * adapter and hides the empty view; for example, [] leaves a blank list with no empty view
     * shown.
     */
    override fun onApiResponseSuccess(response: List<GenericItem>?) {
        view.showLoading(false)
        response?.let {
            view.onLoadLiveSuccess(it)
            view.showEmptyView(false)
        } ?: run { view.showEmptyView(true) }
    }

    /**
     * The error string comes from the repository and goes to the view unchanged.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.onLoadLiveError(error)
    }
}
