/*
 * Holds a minute and a player name that can be passed through a Parcel.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

class EventShare(
    val minute: String? = null,
    val player: String? = null
) : Parcelable {

    /**
     * Kotlin evaluates arguments left to right, so the first readString fills minute and the
     * second fills player, matching the write order.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minute)
        parcel.writeString(player)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventShare> {
        override fun createFromParcel(parcel: Parcel): EventShare {
            return EventShare(parcel)
        }

        override fun newArray(size: Int): Array<EventShare?> {
            return arrayOfNulls(size)
        }
    }
}
