/*
 * Loads a team's matches from the repository and turns the asynchronous answer into view calls.
 * Loading is shown before the request and hidden on either outcome. A non-empty list goes to the
 * view together with its scroll position. A null or empty list, or a failure, shows the empty
 * view, and a failure also passes its message on.
 */
package com.norvevik.besoccer.app.matches.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.matches.model.MatchesRepository
import com.norvevik.besoccer.app.models.matches.MatchesScrollWrapper
import com.norvevik.besoccer.app.models.matches.MatchesTeamRequest

class MatchesTeamPresenter(
    val view: MatchesTeamContract.View,
    val repository: MatchesRepository
) : MatchesTeamContract.Presenter, GenericApiResponseCallback<MatchesScrollWrapper> {

    override fun loadMatches(teamId: String?) {
        view.showLoading(true)
        // teamId must be non-null; otherwise the `!!` throws before any request is made.
        repository.loadTeamMatches(MatchesTeamRequest(teamId!!), this)
    }

    override fun onApiResponseSuccess(response: MatchesScrollWrapper) {
        view.showLoading(false)
        if (response.matches != null && response.matches!!.isNotEmpty()) {
            view.showEmptyView(false)
            view.onMatchesLoadSuccess(response.matches!!, response.matchAdapterPosition)
        } else view.showEmptyView(true)
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onMatchesLoadError(error)
    }
}
