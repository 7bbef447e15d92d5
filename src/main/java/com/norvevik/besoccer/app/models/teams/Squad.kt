/*
 * A parcelable squad member: strings for identity, role and images, counts of goals and of yellow
 * and red cards, and a flag for whether a detail exists.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A player of a team's squad. role is the position (Constants.ROL_*).
 */
class Squad : GenericItem, Parcelable {

    constructor() : super()

    var id: String? = null
    var name: String? = null
    var nick: String? = null
    var image: String? = null
    var avatar: String? = null
    var flag: String? = null
    var squadNumber: String? = null
    var role: String? = null
    var goals: Int = 0
    var ycards: Int = 0
    var rcards: Int = 0
    /**
     * Nullable, but parcelled as one byte: null goes out as 0 and comes back as false, so a round
     * trip never restores null.
     */
    private var has_detail: Boolean? = false

    fun isHas_detail(): Boolean? {
        return has_detail
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after GenericItem's own fields;
     * moving one line on either side shifts every later value, so the strings land in the wrong
     * fields and the ints and byte misread.
     */
    constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readString()
        name = parcel.readString()
        nick = parcel.readString()
        image = parcel.readString()
        avatar = parcel.readString()
        flag = parcel.readString()
        squadNumber = parcel.readString()
        role = parcel.readString()
        goals = parcel.readInt()
        ycards = parcel.readInt()
        rcards = parcel.readInt()
        has_detail = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(nick)
        parcel.writeString(image)
        parcel.writeString(avatar)
        parcel.writeString(flag)
        parcel.writeString(squadNumber)
        parcel.writeString(role)
        parcel.writeInt(goals)
        parcel.writeInt(ycards)
        parcel.writeInt(rcards)
        parcel.writeByte((if (has_detail == true) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR field that the Parcelable contract looks up; newArray returns
     * an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<Squad> {
        override fun createFromParcel(parcel: Parcel): Squad {
            return Squad(parcel)
        }

        override fun newArray(size: Int): Array<Squad?> {
            return arrayOfNulls(size)
        }
    }
}
