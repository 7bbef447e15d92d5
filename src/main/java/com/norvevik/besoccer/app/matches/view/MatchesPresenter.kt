/*
 * Turns load requests into repository calls and repository results into view updates, passing
 * itself as the callback for both kinds of request. Each load turns loading on, and each success
 * or failure turns it off before doing anything else.
 */
package com.norvevik.besoccer.app.matches.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.matches.model.MatchesRepository
import com.norvevik.besoccer.app.models.matches.MatchesRequest
import com.norvevik.besoccer.app.models.matches.MatchesScrollWrapper
import com.norvevik.besoccer.app.models.matches.MatchesTeamRequest
import com.norvevik.besoccer.app.models.GenericItem

class MatchesPresenter(
        val view: MatchesContract.View,
        val repository: MatchesRepository
) : MatchesContract.Presenter, GenericApiResponseCallback<MatchesScrollWrapper> {

    override fun loadMatches() {
        view.showLoading(true)
        repository.loadMatches(MatchesRequest(), this)
    }

    override fun loadMatches(teamId: String?) {
        view.showLoading(true)
        // teamId must not be null, because the !! throws if it is.
        repository.loadTeamMatches(MatchesTeamRequest(teamId!!), this)
    }

    override fun onApiResponseSuccess(response: MatchesScrollWrapper) {
        view.showLoading(false)

        val matches: List<GenericItem>? = response.matches
        // A null or empty list shows the empty view and does not call onMatchesLoadSuccess.
        if (matches != null && matches.isNotEmpty()) {
            view.showEmptyView(false)
            view.onMatchesLoadSuccess(matches, response.matchAdapterPosition, response.teams)
        } else {
            view.showEmptyView(true)
        }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        // The error path also shows the empty view, which clears the fragment's list, and then
        // passes the message on.
        view.showEmptyView(true)
        view.onMatchesLoadError(error)
    }
}
