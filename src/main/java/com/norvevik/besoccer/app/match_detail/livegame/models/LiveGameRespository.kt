/*
 * Declares the asynchronous live-game fetch: callers pass a request and a callback that later
 * receives the item list or an error message.
 */
package com.norvevik.besoccer.app.match_detail.livegame.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.LiveGameRequest

interface LiveGameRespository {
    fun getMatchLive(request: LiveGameRequest, callback: GenericApiResponseCallback<List<GenericItem>?>)
}
