/*
 * Models one fixture as Gson maps it from JSON and as it moves between Android components in a
 * Parcel. Objects come from three paths: the no-argument constructor, which Gson can use and the
 * Parcel constructor delegates to; the Parcel constructor, which restores a written instance; and
 * a constructor that copies the shared raw fields from a MatchRf plus a league name. The Parcel
 * constructor and writeToParcel must list the same fields in the same order, since Parcel values
 * carry no names. Unannotated display fields travel in the Parcel alongside the JSON-mapped ones.
 */
package com.norvevik.besoccer.app.models.matches

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Match :
    GenericItem, Parcelable {

    /**
     * The JSON key "schedule" maps here, while "date" maps to shedule below. Only Gson can set
     * this field from outside, and it is neither parceled nor set by the MatchRf constructor.
     */
    @Expose
    @SerializedName("schedule")
    var date: String? = null
        private set

    @Expose
    @SerializedName("id")
    var id: String? = null

    @SerializedName("round")
    @Expose
    var round: String? = null

    @Expose
    @SerializedName("local")
    var local: String? = null

    @Expose
    @SerializedName("visitor")
    var visitor: String? = null

    @Expose
    @SerializedName("local_abbr")
    var localAbbr: String? = null

    @SerializedName("visitor_abbr")
    @Expose
    var visitorAbbr: String? = null

    @Expose
    @SerializedName("league_id")
    var leagueId: String? = null

    @Expose
    @SerializedName("category_id")
    var categoryId: String? = null

    @Expose
    @SerializedName("team1")
    var team1: String? = null

    @Expose
    @SerializedName("team2")
    var team2: String? = null

    @Expose
    @SerializedName("year")
    var year: String? = null

    /**
     * Filled from the JSON key "date" and read back through the schedule getter; this is the field
     * the MatchRf constructor and the Parcel copy carry.
     */
    @Expose
    @SerializedName("date")
    var shedule: String? = null

    @Expose
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("numc")
    @Expose
    var numc: String? = null

    @Expose
    @SerializedName("penaltis1")
    var penaltis1: String? = null

    @Expose
    @SerializedName("penaltis2")
    var penaltis2: String? = null


    @Expose
    @SerializedName("competition_name")
    var competition: String? = null

    @Expose
    @SerializedName("group_code")
    var groupCode: String? = null

    @Expose
    @SerializedName("total_group")
    var totalGroup: String? = null

    @Expose
    @SerializedName("playoffs")
    var playoffs: String? = null

    @Expose
    @SerializedName("isTop")
    var isTop: String? = null

    @Expose
    @SerializedName("live_minute")
    var liveMinute: String? = null

    @Expose
    @SerializedName("r1")
    var r1: String? = null

    @Expose
    @SerializedName("r2")
    var r2: String? = null


    @Expose
    @SerializedName("cur_date")
    var curDate: String? = null

    @Expose
    @SerializedName("finished")
    var finished: String? = null

    @Expose
    @SerializedName("result")
    var result: String? = null

    @Expose
    @SerializedName("local_shield")
    var localShield: String? = null

    @Expose
    @SerializedName("visitor_shield")
    var visitorShield: String? = null

    @Expose
    @SerializedName("hour")
    var hour: String? = null

    @Expose
    @SerializedName("minute")
    var minute: String? = null

    @Expose
    @SerializedName("sec")
    var sec: String? = null

    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("no_hour")
    var isNoHour = false


    /**
     * These fields have no JSON annotations, so code outside this class sets them. They are still
     * written to and read from the Parcel.
     */
    var competitionOrGroupText: String? = null
    var channelsText: String? = null
    var statusOrDateText: String? = null
    var statusColorId = 0
    var scoreOrHourText: String? = null
    var scoreOrHourTextSize = 0
    var commentsShortCut: String? = null
    var extraTxt: String? = null

    /**
     * Kept as the raw integer from JSON and read only through isFriendly().
     */
    @SerializedName("is_friendly")
    @Expose
    private var isFriendly = 0

    /**
     * Not written to the Parcel, so a restored Match has null channels; only JSON or the MatchRf
     * constructor set it.
     */
    @SerializedName("channels")
    @Expose
    var channels: List<Channel>? = null
    val schedule: String?
        get() = shedule

    fun isFriendly(): Boolean {
        // Only the exact value 1 counts as friendly, so 0, 2 or any other number gives false.
        return isFriendly == 1
    }

    constructor()

    /**
     * The order of these reads mirrors writeToParcel one for one. date, channels and isFriendly
     * are not restored and keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        round = parcel.readString()
        local = parcel.readString()
        visitor = parcel.readString()
        localAbbr = parcel.readString()
        visitorAbbr = parcel.readString()
        leagueId = parcel.readString()
        categoryId = parcel.readString()
        team1 = parcel.readString()
        team2 = parcel.readString()
        year = parcel.readString()
        shedule = parcel.readString()
        status = parcel.readInt()
        numc = parcel.readString()
        penaltis1 = parcel.readString()
        penaltis2 = parcel.readString()
        competition = parcel.readString()
        groupCode = parcel.readString()
        totalGroup = parcel.readString()
        playoffs = parcel.readString()
        isTop = parcel.readString()
        liveMinute = parcel.readString()
        r1 = parcel.readString()
        r2 = parcel.readString()
        curDate = parcel.readString()
        finished = parcel.readString()
        result = parcel.readString()
        localShield = parcel.readString()
        visitorShield = parcel.readString()
        hour = parcel.readString()
        minute = parcel.readString()
        sec = parcel.readString()
        // Any nonzero byte counts as true, which matches the 1 or 0 written in writeToParcel.
        isNoHour = parcel.readByte() != 0.toByte()
        competitionOrGroupText = parcel.readString()
        channelsText = parcel.readString()
        statusOrDateText = parcel.readString()
        statusColorId = parcel.readInt()
        scoreOrHourText = parcel.readString()
        scoreOrHourTextSize = parcel.readInt()
        commentsShortCut = parcel.readString()
        extraTxt = parcel.readString()
    }

    /* Constructor a partir de un MatchRf y el nombre de su competición */
    constructor(matchRf: MatchRf, leagueName: String) {
        // Copies only the fields MatchRf shares, so localAbbr, visitorAbbr, leagueId, categoryId,
        // team1, team2, curDate and the display fields stay at their defaults.
        this.id = matchRf.id
        // round gets an empty string instead of null, and sec is fixed to "00" below, because
        // MatchRf has no such values.
        this.round = ""
        this.local = matchRf.t1_name
        this.visitor = matchRf.t2_name
        this.year = matchRf.year
        this.shedule = matchRf.shedule
        this.status = matchRf.status
        this.channels = matchRf.channels
        this.penaltis1 = matchRf.penaltis1
        this.penaltis2 = matchRf.penaltis2
        this.result = matchRf.result
        this.minute = matchRf.minute
        this.sec = "00"
        this.r1 = matchRf.r1
        this.r2 = matchRf.r2
        this.hour = matchRf.hour
        this.localShield = matchRf.t1_shield
        this.visitorShield = matchRf.t2_shield
        this.liveMinute = matchRf.live_minute
        // The competition name comes from the caller, since MatchRf carries only league_id.
        this.competition = leagueName
        this.isNoHour = matchRf.isNo_hour
        this.numc = matchRf.numc
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // GenericItem writes first, then this class writes its values in the same sequence the
        // Parcel constructor reads them.
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(round)
        parcel.writeString(local)
        parcel.writeString(visitor)
        parcel.writeString(localAbbr)
        parcel.writeString(visitorAbbr)
        parcel.writeString(leagueId)
        parcel.writeString(categoryId)
        parcel.writeString(team1)
        parcel.writeString(team2)
        parcel.writeString(year)
        parcel.writeString(shedule)
        parcel.writeInt(status)
        parcel.writeString(numc)
        parcel.writeString(penaltis1)
        parcel.writeString(penaltis2)
        parcel.writeString(competition)
        parcel.writeString(groupCode)
        parcel.writeString(totalGroup)
        parcel.writeString(playoffs)
        parcel.writeString(isTop)
        parcel.writeString(liveMinute)
        parcel.writeString(r1)
        parcel.writeString(r2)
        parcel.writeString(curDate)
        parcel.writeString(finished)
        parcel.writeString(result)
        parcel.writeString(localShield)
        parcel.writeString(visitorShield)
        parcel.writeString(hour)
        parcel.writeString(minute)
        parcel.writeString(sec)
        // A Parcel has no boolean write here, so true is stored as byte 1 and false as byte 0.
        parcel.writeByte((if (isNoHour) 1 else 0).toByte())
        parcel.writeString(competitionOrGroupText)
        parcel.writeString(channelsText)
        parcel.writeString(statusOrDateText)
        parcel.writeInt(statusColorId)
        parcel.writeString(scoreOrHourText)
        parcel.writeInt(scoreOrHourTextSize)
        parcel.writeString(commentsShortCut)
        parcel.writeString(extraTxt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable contract finds it. It always builds a plain Match,
     * even when an instance of a subclass was written.
     */
    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel): Match {
            return Match(parcel)
        }

        override fun newArray(size: Int): Array<Match?> {
            return arrayOfNulls(size)
        }
    }
}
