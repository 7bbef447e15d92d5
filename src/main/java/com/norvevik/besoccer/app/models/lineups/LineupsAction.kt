/*
 * Holds one action label and its minute, both nullable strings. It is written to a parcel as two
 * strings in that order and read back by position, so a null written in either slot comes back as
 * null.
 */
package com.norvevik.besoccer.app.models.lineups

import android.os.Parcel
import android.os.Parcelable

class LineupsAction(
    var action: String? = null,
    var minute: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(minute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineupsAction> {
        override fun createFromParcel(parcel: Parcel): LineupsAction {
            return LineupsAction(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LineupsAction?> {
            return arrayOfNulls(size)
        }
    }
}
