/*
 * Matches screen contract: the View gets match taps through MatchOnClickListener and receives load
 * results. The Presenter starts loads, with or without a team id.
 */
package com.norvevik.besoccer.app.matches.view

import com.norvevik.besoccer.app.matches.callbacks.MatchOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Team

object MatchesContract {
    interface View : MatchOnClickListener {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setRecyclerAdapter()
        fun setupSpinner()
        /**
         * adapterStartPosition is 0 when the caller passes no scroll position.
         */
        fun onMatchesLoadSuccess(matches: List<GenericItem>, adapterStartPosition: Int = 0, teamList:List<Team>?)
        fun onMatchesLoadError(error: String)
    }

    interface Presenter {
        fun loadMatches()
        fun loadMatches(teamId:String?)
    }
}
