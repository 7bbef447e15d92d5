/*
 * Parcelable pair of point totals, both nullable. Each value is written behind an int flag so that
 * a null survives the round trip.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

class UserPoints(var points: Int? = 0, var total_points: Int? = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For points = 5 and total_points = null the parcel holds 1, 5, 0, and reading it back gives
     * the same pair.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (points != null) {
            parcel.writeInt(1)
            parcel.writeInt(points!!)
        } else {
            parcel.writeInt(0)
        }
        if (total_points != null) {
            parcel.writeInt(1)
            parcel.writeInt(total_points!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserPoints> {
        override fun createFromParcel(parcel: Parcel): UserPoints {
            // Each value is preceded by a flag telling whether it is present
            return UserPoints(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<UserPoints?> {
            return arrayOfNulls(size)
        }
    }
}
