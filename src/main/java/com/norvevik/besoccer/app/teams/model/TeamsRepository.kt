/*
 * Abstracts fetching teams for a request. The outcome arrives through a success-or-failure
 * callback instead of a return value.
 */
package com.norvevik.besoccer.app.teams.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.TeamsRequest

interface TeamsRepository {

    fun loadTeams(req: TeamsRequest , callback: GenericApiResponseCallback<List<GenericItem>>)
}
