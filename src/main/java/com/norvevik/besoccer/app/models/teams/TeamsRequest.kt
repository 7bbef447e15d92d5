package com.norvevik.besoccer.app.models.teams

/**
 * Data model for team request.
 */
class TeamsRequest
