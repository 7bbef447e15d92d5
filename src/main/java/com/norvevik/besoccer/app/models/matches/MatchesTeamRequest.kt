/*
 * Carries a required, non-null team id; unlike MatchesRequest it has no default.
 */
package com.norvevik.besoccer.app.models.matches

class MatchesTeamRequest(
    val teamId: String
)
