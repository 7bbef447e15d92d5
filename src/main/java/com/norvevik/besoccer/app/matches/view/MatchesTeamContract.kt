/*
 * Declares a view and presenter pair for loading matches filtered by team.
 */
package com.norvevik.besoccer.app.matches.view

import com.norvevik.besoccer.app.models.GenericItem

object MatchesTeamContract {

    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setRecyclerAdapter()
        /**
         * adapterStartPosition defaults to 0, the first item, and no team list is passed.
         */
        fun onMatchesLoadSuccess(
                matches: List<GenericItem>,
                adapterStartPosition: Int = 0
        )
        fun onMatchesLoadError(error: String)
    }

    interface Presenter {
        fun loadMatches(teamId: String?)
    }
}
