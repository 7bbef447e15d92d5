/*
 * Carries a nullable id and year pair for a lineup request.
 */
package com.norvevik.besoccer.app.models.lineups

class LineupRequest(
    val id: String?,
    val year: String?
)
