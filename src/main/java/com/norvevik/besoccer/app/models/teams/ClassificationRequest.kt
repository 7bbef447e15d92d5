/*
 * Read-only set of league id, year, round and group, each of which may be null.
 */
package com.norvevik.besoccer.app.models.teams

class ClassificationRequest(val leagueId: String?, val year: String?, val round: String?, val group: String?)
