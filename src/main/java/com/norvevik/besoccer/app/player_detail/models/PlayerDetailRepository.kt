/*
 * Declares how a player's detail is fetched for a request, with success or failure reported later
 * through a callback instead of returned.
 */
package com.norvevik.besoccer.app.player_detail.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailRequest
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailWrapper

interface PlayerDetailRepository {

    fun loadPlayerDetail(
        req: PlayerDetailRequest,
        callback: GenericApiResponseCallback<PlayerDetailWrapper>
    )
}
