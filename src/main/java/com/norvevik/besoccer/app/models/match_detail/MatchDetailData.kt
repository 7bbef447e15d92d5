/*
 * Builds a read-only match summary from a MatchDetailConstructor: the init block copies each
 * source field once, under clearer names, and asks the constructor whether the match is a
 * friendly. The fields whose names start with "ui", plus bingoalStatus, are not filled from the
 * source; they start as null or 0, and init leaves them that way. hasCards is a standalone check
 * that takes a card-count string, such as localRedCards, as its argument.
 */
package com.norvevik.besoccer.app.models.match_detail

class MatchDetailData(constructor: MatchDetailConstructor) {

    val matchId: String?
    val localId: String?
    val visitorId: String?
    val localIdYear: String?
    val visitorIdYear: String?
    val groupCode: String?
    val totalGroups: String?
    val localName: String?
    val visitorName: String?
    val localGoals: String?
    val visitorGoals: String?
    val league: String?
    val leagueId: String?
    var uiLeague: String? = null
    val date: String?
    val localAbbr: String?
    val visitorAbbr: String?
    val result: String?
    val liveMinute: String?
    val playoffs: Boolean?
    val status: Int
    val localShield: String?
    val visitorShield: String?
    val categoryId: String?
    val round: String?
    val year: Int
    val numc: String?
    val isNoHour: Boolean
    val totalRounds: String?
    val pen1: String?
    val pen2: String?
    val localRedCards: String?
    val visitorRedCards: String?
    val localYellowCards: String?
    val visitorYellowCards: String?
    val localPossession: Int
    val visitorPossession: Int
    var uiScoreOrDate: String? = null
    /**
     * Only code inside this class can assign it, and init never does, so it stays at 0 here.
     */
    var bingoalStatus: Int = 0
        private set
    var uiScoreOrDateSize: Int = 0
    var uiStatus: String? = null
    var uiStatusColor: Int = 0
    var uiComments: String? = null
    val stadiumImg: String?
    val isFriendly: Boolean

    /**
     * The source names do not match one to one: datateam1/datateam2 become localId/visitorId,
     * while team1/team2 become localIdYear/visitorIdYear, so take care not to swap the two pairs.
     */
    init {
        this.matchId = constructor.id
        this.localId = constructor.datateam1
        this.visitorId = constructor.datateam2
        this.localIdYear = constructor.team1
        this.visitorIdYear = constructor.team2
        this.groupCode = constructor.group_code
        this.totalGroups = constructor.total_group
        this.localName = constructor.local
        this.visitorName = constructor.visitor
        this.localGoals = constructor.local_goals
        this.visitorGoals = constructor.visitor_goals
        this.league = constructor.league
        this.leagueId = constructor.league_id
        this.date = constructor.schedule
        this.localAbbr = constructor.local_abbr
        this.visitorAbbr = constructor.visitor_abbr
        this.result = constructor.result
        this.liveMinute = constructor.live_minute
        this.playoffs = constructor.playoffs
        this.status = constructor.status
        this.localShield = constructor.local_shield
        this.visitorShield = constructor.visitor_shield
        this.categoryId = constructor.category_id
        this.round = constructor.round
        this.year = constructor.year
        this.numc = constructor.numc
        this.isNoHour = constructor.no_hour
        this.totalRounds = constructor.total_rounds
        this.pen1 = constructor.pen1
        this.pen2 = constructor.pen2
        this.localRedCards = constructor.local_rc
        this.visitorRedCards = constructor.visitor_rc
        this.localYellowCards = constructor.local_yc
        this.visitorYellowCards = constructor.visitor_yc
        this.localPossession = constructor.local_pos
        this.visitorPossession = constructor.visitor_pos
        this.stadiumImg = constructor.img_stadium
        // The only value derived by a call rather than read from a field, so it is computed once
        // at construction.
        this.isFriendly = constructor.isFriendly()
    }

    /**
     * Returns true only for a non-null string that is neither empty nor "0"; for example "2" gives
     * true, while "0", "" and null give false.
     */
    fun hasCards(cards: String?): Boolean {
        return cards != null && !cards.equals(
            "",
            ignoreCase = true
        ) && !cards.equals("0", ignoreCase = true)
    }
}
