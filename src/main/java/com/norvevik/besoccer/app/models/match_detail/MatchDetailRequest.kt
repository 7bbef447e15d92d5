/*
 * Pairs a match id with a year; both are nullable and mutable.
 */
package com.norvevik.besoccer.app.models.match_detail

class MatchDetailRequest(var id: String?, var year: String?)
