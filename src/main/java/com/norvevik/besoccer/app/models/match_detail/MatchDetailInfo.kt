/*
 * Carries match metadata, such as coaches, referee, stadium, ticket links and TV channels, copied
 * from a MatchDetailConstructor, and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order and with the same types. The two booleans go as bytes right after year, and status goes as
 * an int between leagueLogo and localAbbr. channels is not written to the parcel, so an instance
 * rebuilt from a Parcel has channels null.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.home.Tv

import java.util.ArrayList

class MatchDetailInfo : Parcelable {

    var appTeamId: String? = null
    var matchId: String? = null
    var year: String? = null
    var channels: ArrayList<Tv>? = null
    var isHasBet: Boolean = false
    var tickets_url: String? = null
    var tickets_bg: String? = null
    var stadium: String? = null
    var localCoach: String? = null
    var visitorCoach: String? = null
    var chairmanLocal: String? = null
    var chairmanVisitor: String? = null
    var localShield: String? = null
    var visitorShield: String? = null
    var referee: String? = null
    var hastag: String? = null
    var isHasAlert: Boolean = false
    var date: String? = null
    var league: String? = null
    var leagueLogo: String? = null
    var round: String? = null
    var status: Int = 0
    var localAbbr: String? = null
    var visitorAbbr: String? = null

    /**
     * Leaves every field at its default: null strings, false flags and status 0.
     */
    constructor() {}

    /**
     * year arrives as an Int and is stored as its toString text. channels is assigned by
     * reference, so this object and the constructor share one list.
     */
    constructor(constructor: MatchDetailConstructor) {
        this.appTeamId = constructor.app_team_id
        this.matchId = constructor.id
        this.year = constructor.year.toString()
        this.channels = constructor.channels
        this.tickets_url = constructor.tickets_url
        this.stadium = constructor.stadium
        this.localCoach = constructor.local_coach
        this.visitorCoach = constructor.visitor_coach
        this.chairmanLocal = constructor.chairman_local
        this.chairmanVisitor = constructor.chairman_visitor
        this.localShield = constructor.local_shield
        this.visitorShield = constructor.visitor_shield
        this.tickets_bg = constructor.tickets_bg
        this.isHasBet = constructor.has_bet
        this.referee = constructor.referee
        this.hastag = constructor.hastag
        this.isHasAlert = constructor.has_alerts
        this.date = constructor.schedule
        this.leagueLogo = constructor.league_logo
        this.status = constructor.status
        this.league = constructor.league
        this.round = constructor.round
        this.localAbbr = constructor.local_abbr
        this.visitorAbbr = constructor.visitor_abbr
    }

    /**
     * Reads values in the same sequence writeToParcel writes them. Any non-zero byte becomes true.
     * Reordering a line here without mirroring it there would shift every later field.
     */
    constructor(`in`: Parcel) {
        appTeamId = `in`.readString()
        matchId = `in`.readString()
        year = `in`.readString()
        isHasBet = `in`.readByte().toInt() != 0
        isHasAlert = `in`.readByte().toInt() != 0
        tickets_url = `in`.readString()
        tickets_bg = `in`.readString()
        stadium = `in`.readString()
        localCoach = `in`.readString()
        visitorCoach = `in`.readString()
        chairmanLocal = `in`.readString()
        chairmanVisitor = `in`.readString()
        localShield = `in`.readString()
        visitorShield = `in`.readString()
        referee = `in`.readString()
        hastag = `in`.readString()
        date = `in`.readString()
        league = `in`.readString()
        round = `in`.readString()
        leagueLogo = `in`.readString()
        status = `in`.readInt()
        localAbbr = `in`.readString()
        visitorAbbr = `in`.readString()
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 bytes, because the reader turns any non-zero byte back into
     * true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.appTeamId)
        dest.writeString(this.matchId)
        dest.writeString(this.year)
        dest.writeByte((if (this.isHasBet) 1 else 0).toByte())
        dest.writeByte((if (this.isHasAlert) 1 else 0).toByte())
        dest.writeString(this.tickets_url)
        dest.writeString(this.tickets_bg)
        dest.writeString(this.stadium)
        dest.writeString(this.localCoach)
        dest.writeString(this.visitorCoach)
        dest.writeString(this.chairmanLocal)
        dest.writeString(this.chairmanVisitor)
        dest.writeString(this.localShield)
        dest.writeString(this.visitorShield)
        dest.writeString(this.referee)
        dest.writeString(this.hastag)
        dest.writeString(this.date)
        dest.writeString(this.league)
        dest.writeString(this.round)
        dest.writeString(this.leagueLogo)
        // The only int in the sequence; the reader expects it right after leagueLogo.
        dest.writeInt(this.status)
        dest.writeString(this.localAbbr)
        dest.writeString(this.visitorAbbr)
    }

    /**
     * Android rebuilds Parcelable objects through a static field named CREATOR, which this
     * companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<MatchDetailInfo> {
        override fun createFromParcel(`in`: Parcel): MatchDetailInfo {
            return MatchDetailInfo(`in`)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MatchDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
