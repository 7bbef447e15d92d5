/*
 * Groups the match id, year and league id for a lineup share.
 */
package com.norvevik.besoccer.app.models.match_detail

class ShareLineupRequest(
        var matchId: String?,
        var matchYear: String?,
        val leagueId: String)
