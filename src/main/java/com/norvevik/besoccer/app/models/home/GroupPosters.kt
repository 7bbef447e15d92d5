/*
 * Parcelable home item holding a poster list and a date, built either from a HomeConstructor or
 * from a Parcel. writeToParcel writes the superclass data, then the date, then the posters. The
 * parcel constructor reads the date and posters in that same order, and CREATOR hands parcels to
 * it.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class GroupPosters() : GenericItem(), Parcelable {
    var posters: List<Poster>? = null
    var date: String? = null

    constructor(parcel: Parcel) : this() {
        // The date must be read before the posters, matching the order writeToParcel uses.
        date = parcel.readString()
        posters = parcel.createTypedArrayList(Poster.CREATOR)
    }

    /**
     * Only posters are copied, so date stays null on this path.
     */
    constructor(constructor: HomeConstructor) : this() {
        posters = constructor.posters
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(date)
        parcel.writeTypedList(posters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupPosters> {
        override fun createFromParcel(parcel: Parcel): GroupPosters {
            return GroupPosters(parcel)
        }

        override fun newArray(size: Int): Array<GroupPosters?> {
            return arrayOfNulls(size)
        }
    }
}
