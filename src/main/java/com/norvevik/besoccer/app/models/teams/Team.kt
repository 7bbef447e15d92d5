/*
 * Team summary holding an id, two names, an image URL and a stats flag, with Gson annotations
 * linking each to its JSON key. It can be built empty, from a Parcel, or through the full
 * constructor, which passes typeItem to GenericItem; the other two use GenericItem's no-argument
 * constructor. Parcel data goes id, teamName, leagueName, imageUrl, then the flag as a byte.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Team : GenericItem, Parcelable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("teamName")
    var teamName: String? = null

    @Expose
    @SerializedName("leagueName")
    var leagueName: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("hasStats")
    var isHasStats: Boolean = false

    /**
     * Calls the no-argument constructor first, then reads the fields in the order writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        teamName = parcel.readString()
        leagueName = parcel.readString()
        imageUrl = parcel.readString()
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so true becomes 1 and
        // reads back as true.
        isHasStats = parcel.readByte() != 0.toByte()
    }

    constructor() : super()

    constructor(
        id: String,
        imageUrl: String,
        leagueName: String,
        teamName: String,
        typeItem: Int,
        hasStats: Boolean
    ) : super(typeItem) {
        this.id = id
        this.imageUrl = imageUrl
        this.leagueName = leagueName
        this.teamName = teamName
        this.isHasStats = hasStats
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(teamName)
        parcel.writeString(leagueName)
        parcel.writeString(imageUrl)
        // Parcel has no boolean write here, so the flag is stored as a single byte.
        parcel.writeByte(if (isHasStats) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object named CREATOR is the static hook the framework uses to turn parcels
     * back into Team objects.
     */
    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            return Team(parcel)
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }
}
