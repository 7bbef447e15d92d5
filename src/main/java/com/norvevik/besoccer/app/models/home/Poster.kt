/*
 * A GenericItem that adds one thumbnail string and can travel in a Parcel.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class Poster : GenericItem, Parcelable {

    constructor() : super()

    var thumb: String? = null

    /**
     * GenericItem's fields are read first, then thumb, mirroring writeToParcel; if either side
     * changes that order, thumb reads the wrong value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        thumb = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Parcelable unmarshalling finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Poster> {
        override fun createFromParcel(parcel: Parcel): Poster {
            return Poster(parcel)
        }

        override fun newArray(size: Int): Array<Poster?> {
            return arrayOfNulls(size)
        }
    }
}
