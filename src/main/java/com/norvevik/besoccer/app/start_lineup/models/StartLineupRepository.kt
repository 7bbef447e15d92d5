/*
 * Declares the single save operation for a starting lineup, which reports its result
 * asynchronously through a GenericApiResponseCallback instead of returning a value.
 */
package com.norvevik.besoccer.app.start_lineup.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupRequest
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupResponse

interface StartLineupRepository {
    fun saveStartLineup(
            req: SaveStartLineupRequest,
            callback: GenericApiResponseCallback<SaveStartLineupResponse>
    )
}
