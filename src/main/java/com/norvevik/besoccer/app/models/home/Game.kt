/*
 * A match item filled from JSON by Gson. It holds raw match data such as teams, date, result,
 * penalties and status, plus fields of display text. Most string fields start empty, while sec,
 * shedule, the penalty fields and category_id start null. resultForLive and getSec derive display
 * values from the raw fields.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

/**
 * Game item.
 */
class Game : GenericItem() {
    var scoreOrHourText: String? = null
    var scoreOrHourTextSize: Int = 0
    private var sec: String? = null
    var competitionOrGroupText: String? = null
    var statusOrDateText: String? = null
    var statusColorId: Int = 0
    var shortcuts: List<Shortcuts>? = null
    var channelsText: String? = null
    var commentsShortCut: String? = null
    var extraTxt: String? = null
    var itemType: Int = 0
    var liveResult: LiveResult? = null
    /**
     * The getter ignores any stored value. With result "2-2" and penalties "4" and "3" it returns
     * "2-2:4-3". Without penalties it returns result unchanged.
     */
    var resultForLive: String? = null
        get() = if (!hasPenalties()) result else "$result:$penaltis1-$penaltis2"
    var numVideos: String? = null
    var header: String? = null

    override fun toString(): String {
        return "id $id $local VS $visitor"
    }

    fun getSec(): String? {
        // A null or empty sec reads as "00", so callers always get a value.
        return if (sec == null || sec.equals("", ignoreCase = true)) "00" else sec
    }

    fun setSec(sec: String?) {
        this.sec = sec
    }

    var id: String? = ""
    var round: String? = ""
    var local: String? = ""
    var visitor: String? = ""
    var local_abbr: String? = ""
    var visitor_abbr: String? = ""
    var competition_name: String? = ""
    var league_id: String? = ""
    var team1: String? = ""
    var team2: String? = ""
    var year: String? = ""
    var playoffs: Boolean? = false
    var group_code: String? = ""
    var local_shield: String? = ""
    var visitor_shield: String? = ""
    var date: String? = ""
    var shedule: String? = null
    var hour: String? = ""
    var minute: String? = ""
    var result: String? = ""
    var penaltis1: String? = null
    var penaltis2: String? = null
    var live_minute: String? = ""

    /**
     * Current status code of the match.
     */
    var status: Int = -1

    var numc:String? = ""

    var channels: List<Tv>? = null

    var updated: Boolean? = false

    var total_group: String? = ""

    var category_id: String? = null
    /**
     * Private behind explicit accessors; Gson reads the JSON key "no_hour" into it.
     */
    @SerializedName("no_hour")
    private var no_hour: Boolean = false

    fun isNo_hour(): Boolean {
        return no_hour
    }

    fun setNo_hour(no_hour: Boolean) {
        this.no_hour = no_hour
    }

    var isHasNews: Boolean = false

    /**
     * True when either penalty field, converted by toIntSaveMode, is greater than zero.
     */
    fun hasPenalties(): Boolean {
        return toIntSaveMode(penaltis1) > 0 || toIntSaveMode(penaltis2) > 0
    }
}
