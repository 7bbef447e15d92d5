package com.norvevik.besoccer.app.models.teams

/**
 * Data model for team details request.
 */
class TeamDetailRequest(var teamId: String?)
