/*
 * Pairs the live-game screen's view operations with the presenter's single entry point; the
 * presenter drives the loading, empty-state, result and error calls on the view.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view

import com.norvevik.besoccer.app.models.GenericItem

object LiveGameContract {
    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setRecyclerAdapter()
        fun onLoadLiveSuccess(items: List<GenericItem>)
        fun onLoadLiveError(error: String)
    }

    interface Presenter {
        fun getMatchLive(matchId: String?, year: String?)
    }
}
