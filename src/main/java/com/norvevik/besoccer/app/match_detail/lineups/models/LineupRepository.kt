/*
 * Lineup data source: a match request goes in, and the display item list or a failure message
 * comes back through a callback.
 */
package com.norvevik.besoccer.app.match_detail.lineups.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupRequest

interface LineupRepository {
    fun getMatchLineups(req: LineupRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
}
