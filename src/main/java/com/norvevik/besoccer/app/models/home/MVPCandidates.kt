package com.norvevik.besoccer.app.models.home

/**
 * One player of the MVP poll; answerStats is the share of votes in percent.
 */
class MVPCandidates {

    var id: String? = null
    var playerName: String? = null
    var playerPhotoUrl: String? = null
    var answerStats: Int = 0
}
