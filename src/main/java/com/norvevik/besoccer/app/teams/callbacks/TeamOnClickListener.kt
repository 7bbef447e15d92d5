/*
 * Declares the callback that a team row uses to report a tapped team.
 */
package com.norvevik.besoccer.app.teams.callbacks

import com.norvevik.besoccer.app.models.teams.Team

interface TeamOnClickListener {

    fun onTeamClicked(team: Team?)
}
