/*
 * Pairs the lineup screen's view callbacks with the presenter's single load call, so the fragment
 * and presenter depend only on these interfaces.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view

import com.norvevik.besoccer.app.models.GenericItem

object LineupContract {
    interface View {
        fun setupInfoLegendButton()
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun onApiLoadLineupsSuccess(result: List<GenericItem>)
        fun onApiLoadLineupsError(error: String)
    }

    interface Presenter {
        fun getMatchLineups(matchId: String?, year: String?)
    }
}
