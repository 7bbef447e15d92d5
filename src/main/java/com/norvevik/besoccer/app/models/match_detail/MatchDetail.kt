/*
 * Groups the parts of a match detail: data, info, events, tabs and penalties.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.Pages

class MatchDetail {
    var matchData: MatchDetailData? = null
    var matchInfo:MatchDetailInfo? = null
    var eventList: MutableList<Event>? = null
    var matchTabs: MutableList<Pages>? = null
    var matchPenalties:MutableList<PenaltiesWrapper>?  = null

    /**
     * Returns true when matchData is missing or matchTabs is null or empty. It ignores the other
     * three fields.
     */
    fun isNull(): Boolean {
        return matchData == null || matchTabs == null || matchTabs!!.isEmpty()
    }
}
