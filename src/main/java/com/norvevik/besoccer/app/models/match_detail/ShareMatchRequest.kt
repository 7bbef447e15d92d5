/*
 * Wraps the id of the match to be shared.
 */
package com.norvevik.besoccer.app.models.match_detail

class ShareMatchRequest(
        val matchId: String)
