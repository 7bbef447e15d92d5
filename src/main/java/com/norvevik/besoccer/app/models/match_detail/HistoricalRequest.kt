/*
 * Holds matchId, compeitionId and year, all nullable, as one request value.
 */
package com.norvevik.besoccer.app.models.match_detail

class HistoricalRequest(
    val matchId: String?,
    val compeitionId: String?,
    val year: String?
)
