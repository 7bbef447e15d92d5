/*
 * Holds a match-detail response whose fields can be written only inside this class. The exceptions
 * are events, tabs and penalties, which code in the same module can also set. The matchDetailData
 * getter converts the object into a MatchDetail. It builds a new MatchDetail, MatchDetailData and
 * MatchDetailInfo on every read, passing this object to both constructors, and sets the events,
 * tabs and penalties with fallbacks for missing values.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.home.Tv

class MatchDetailConstructor {
    var id: String? = null
        private set
    var team1: String? = null
        private set
    var team2: String? = null
        private set
    var local: String? = null
        private set
    var visitor: String? = null
        private set
    var local_shield: String? = null
        private set
    var visitor_shield: String? = null
        private set
    var local_abbr: String? = null
        private set
    var visitor_abbr: String? = null
        private set
    var datateam2: String? = null
        private set
    var datateam1: String? = null
        private set
    var schedule: String? = null
        private set
    var app_team_id: String? = null
        private set
    var round: String? = null
        private set
    var group_code: String? = null
        private set
    var numc: String? = null
        private set
    var total_group: String? = null
        private set
    var total_rounds: String? = null
        private set
    var result: String? = null
        private set
    var local_goals: String? = null
        private set
    var visitor_goals: String? = null
        private set
    var tickets_url: String? = null
        private set
    var tickets_bg: String? = null
        private set
    var status = 0
        private set
    var stadium: String? = null
        private set
    var referee: String? = null
        private set
    var channels: ArrayList<Tv>? = null
        private set
    var hastag: String? = null
        private set
    var local_coach: String? = null
        private set
    var visitor_coach: String? = null
        private set
    var local_yc: String? = null
        private set
    var visitor_yc: String? = null
        private set
    var local_rc: String? = null
        private set
    var visitor_rc: String? = null
        private set
    var local_pos = 0
        private set
    var visitor_pos = 0
        private set
    var live_minute: String? = null
        private set
    var img_stadium: String? = null
        private set
    /**
     * Stored as an int flag. isFriendly counts only the value 1 as friendly, so 0, 2 or any other
     * number reads as not friendly.
     */
    private var is_friendly = 0
    var playoffs: Boolean? = null
        private set
    var year = 0
        private set
    var chairman_local: String? = null
        private set
    var chairman_visitor: String? = null
        private set
    var league: String? = null
        private set
    var league_id: String? = null
       private set
    var league_logo: String?  = null
        private set
    var pen1: String?  = null
        private set
    var pen2: String?  = null
        private set
    var category_id: String?  = null
        private set
    var has_bet = false
        private set
    var has_alerts = false
        private set
    var no_hour: Boolean = false
        private set
    /**
     * These three fields have internal setters, so they can be filled after construction;
     * matchDetailData reads them each time it runs.
     */
    var events: EventWrapper? = null
        internal set
    var match_tabs: MutableList<Pages>? = null
        internal set
    var penalties:MutableList<PenaltiesWrapper>? = null
        internal  set

    fun isFriendly(): Boolean {
        return is_friendly == 1
    }

    /**
     * Each read builds a new set of objects, so callers that read it twice get two distinct
     * MatchDetail instances.
     */
    val matchDetailData: MatchDetail
        get() {
            val matchData = MatchDetail()
            val data = MatchDetailData(this)
            val matchInfo= MatchDetailInfo(this)
            // Uses allEvents when events is set and a new empty list otherwise. The list is null
            // only if allEvents itself returns null.
            val eventList = if (events != null) events!!.allEvents else mutableListOf()
            // Penalties fall back to an empty list, so matchPenalties on the result is never null.
            val ivpenalties= penalties ?: mutableListOf()
            val tabs: MutableList<Pages>? = match_tabs
            matchData.matchData = data
            matchData.matchInfo= matchInfo
            // If allEvents produced null, this check leaves MatchDetail.eventList at its null
            // default.
            if (eventList != null) {
                matchData.eventList = eventList
            }
            // Tabs get no fallback. When match_tabs is null, matchTabs stays null and
            // MatchDetail.isNull returns true.
            if (tabs != null) {
                matchData.matchTabs = tabs
            }
            matchData.matchPenalties = ivpenalties
            return matchData
        }
}
