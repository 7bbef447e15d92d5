/*
 * Groups a head-to-head summary, a Match2to2 list and both sides' history; summary and matches can
 * be set within the module, while local and visitor can be set only inside this class.
 */
package com.norvevik.besoccer.app.models.match_detail

class MatchHistoricalWrapper {
    var summary: HeadToHeadInfo? = null
        internal set
    var matches: List<Match2to2>? = null
        internal set
    var local: MatchHistoricalConstructor? = null
        private set
    var visitor: MatchHistoricalConstructor? = null
        private set
}
