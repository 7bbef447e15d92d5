/*
 * Mediates between TeamsRepository and the view. It shows loading, requests teams with a default
 * TeamsRequest and receives the result itself as the callback. Every outcome hides the loading
 * indicator. On success the empty view follows the list contents, and on failure the empty view is
 * shown along with the error.
 */
package com.norvevik.besoccer.app.teams.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.TeamsRequest
import com.norvevik.besoccer.app.teams.model.TeamsRepository

class TeamsPresenter (private val view: TeamsContract.View ,
                      private val repository: TeamsRepository)
    : TeamsContract.Presenter ,
        GenericApiResponseCallback<List<GenericItem>>
{
    override fun loadTeams ()
    {
        view.showLoading(true)
        // Passing this as the callback routes the result back into onApiResponseSuccess or
        // onApiResponseFail.
        repository.loadTeams(TeamsRequest() , this)
    }

    override fun onApiResponseSuccess (response: List<GenericItem>)
    {
        view.showLoading(false)
        // An empty response shows the empty view, and no data is pushed to the view.
        if (response.isNullOrEmpty())
        {
            view.showEmptyView(true)
        }
        else
        {
            view.showEmptyView(false)
            view.setTeamsData(response)
        }
    }

    override fun onApiResponseFail (error: String)
    {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onLoadTeamsFailed(error)
    }
}
