/*
 * Read-only holder for a user id, a match id and a year, any of which may be null.
 */
package com.norvevik.besoccer.app.models.start_lineup

class StartLineupRequest(val userId: String?, val matchId: String?, val year: String?)
