/*
 * Pairs the teams screen with its presenter. The presenter starts loading, and the view exposes
 * loading, empty, data and error states.
 */
package com.norvevik.besoccer.app.teams.view

import com.norvevik.besoccer.app.models.GenericItem

object TeamsContract
{
    interface View
    {
        fun showLoading (show: Boolean)

        fun showEmptyView (show: Boolean)

        fun setTeamsData (data : List<GenericItem>)

        fun onLoadTeamsFailed (error: String)
    }

    interface Presenter
    {
        fun loadTeams ()
    }
}
