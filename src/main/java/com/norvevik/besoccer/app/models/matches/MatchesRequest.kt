/*
 * Holds an optional team id for a matches request; it stays null unless given.
 */
package com.norvevik.besoccer.app.models.matches

class MatchesRequest(
    val teamId: String? = null
)
