package com.norvevik.besoccer.app.models.home

/**
 * A vote: the poll id and the chosen option (an answer id, or a player id for the MVP poll).
 */
class PollRequest(val id: String?, val option: String?, val hash: String?)
