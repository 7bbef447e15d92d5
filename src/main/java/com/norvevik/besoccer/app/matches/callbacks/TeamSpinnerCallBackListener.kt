/*
 * Callback that reports the chosen team spinner entry and its position.
 */
package com.norvevik.besoccer.app.matches.callbacks

import com.norvevik.besoccer.app.models.matches.TeamsSpinner

interface TeamSpinnerCallBackListener {
    fun onTeamFilterSelected(teamsSpinner: TeamsSpinner, position:Int)
}
