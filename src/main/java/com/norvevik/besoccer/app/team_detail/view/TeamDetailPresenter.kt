/*
 * Handles one team load: it shows the loading state, asks the repository for the team detail with
 * itself as the callback, and turns the reply into view calls.
 */
package com.norvevik.besoccer.app.team_detail.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.teams.TeamDetail
import com.norvevik.besoccer.app.models.teams.TeamDetailRequest
import com.norvevik.besoccer.app.team_detail.model.TeamDetailRepository

class TeamDetailPresenter(private val view: TeamDetailContract.View,
                          private val repository: TeamDetailRepository) :
        TeamDetailContract.Presenter, GenericApiResponseCallback<TeamDetail?> {

    /**********************************************************************************************
     * TeamDetailContract.Presenter
     *********************************************************************************************/
    override fun loadTeamDetailData(teamId: String?) =
            view.showLoading(true).also {
                // Passes this presenter as the callback, so the answer arrives in
                // onApiResponseSuccess or onApiResponseFail.
                repository.loadTeamDetailData(TeamDetailRequest(teamId), this)
            }

    /**********************************************************************************************
     * GenericApiResponseCallback
     *********************************************************************************************/
    override fun onApiResponseSuccess(response: TeamDetail?) {
        view.showLoading(false)

        // A null team counts as no data: the empty view is shown and the notification icon hidden,
        // and no tabs are built.
        response?.let {
            view.showNotificationIcon(it.isHasNotifications)
            view.showEmptyView(false)
            view.onLoadTeamDataSuccess(it)
        } ?: run {
            view.showEmptyView(true)
            view.showNotificationIcon(false)
        }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        // Failure leaves the notification icon as it was and reports the error after the empty
        // view is shown.
        view.showEmptyView(true)
        view.onLoadTeamDataFailed(error)
    }
}
