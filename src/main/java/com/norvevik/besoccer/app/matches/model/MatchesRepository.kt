/*
 * Contract for fetching general or per-team match lists. Each result arrives later as a
 * MatchesScrollWrapper through a success or failure callback.
 */
package com.norvevik.besoccer.app.matches.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.matches.MatchesRequest
import com.norvevik.besoccer.app.models.matches.MatchesScrollWrapper
import com.norvevik.besoccer.app.models.matches.MatchesTeamRequest

interface MatchesRepository{
    fun loadMatches(req:MatchesRequest, callback: GenericApiResponseCallback<MatchesScrollWrapper>)
    fun loadTeamMatches(req:MatchesTeamRequest, callback: GenericApiResponseCallback<MatchesScrollWrapper>)
}
