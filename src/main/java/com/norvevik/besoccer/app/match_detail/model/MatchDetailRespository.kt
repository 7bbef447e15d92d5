/*
 * Contract for fetching a match's detail asynchronously; results and failures come back through
 * the callback, not as a return value.
 */
package com.norvevik.besoccer.app.match_detail.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.match_detail.MatchDetail
import com.norvevik.besoccer.app.models.match_detail.MatchDetailRequest

interface MatchDetailRespository {

    fun loadMatchData(req: MatchDetailRequest,
                      callback: GenericApiResponseCallback<MatchDetail>)
}
