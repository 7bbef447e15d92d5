package com.norvevik.besoccer.app.models.home

/**
 * Forecast request.
 */
class ForecastRequest(val matchId: String, val r1: String, val r2: String, val hash: String)
