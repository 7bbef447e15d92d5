/*
 * Pairs the presenter's single load request with the view callbacks it drives: loading, empty
 * view, notification icon, and the success or failure result.
 */
package com.norvevik.besoccer.app.team_detail.view

import com.norvevik.besoccer.app.models.teams.TeamDetail

object TeamDetailContract {

    interface Presenter {
        fun loadTeamDetailData(teamId: String?)
    }

    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun showNotificationIcon(show: Boolean)
        fun onLoadTeamDataSuccess(team: TeamDetail)
        fun onLoadTeamDataFailed(error: String)
    }
}
