/*
 * Declares how team detail is loaded: a request goes in, and the team or a failure arrives later
 * through the callback.
 */
package com.norvevik.besoccer.app.team_detail.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.teams.TeamDetail
import com.norvevik.besoccer.app.models.teams.TeamDetailRequest

interface TeamDetailRepository {

    fun loadTeamDetailData(
        req: TeamDetailRequest,
        callback: GenericApiResponseCallback<TeamDetail?>
    )
}
