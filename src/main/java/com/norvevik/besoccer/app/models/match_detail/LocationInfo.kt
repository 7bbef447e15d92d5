/*
 * Stores a titled latitude/longitude point together with a range_error integer, and can pass
 * through a Parcel. It has no superclass, so only its four fields are written.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

class LocationInfo(
        var title: String? = null, var lat: Double = 0.0,
        var lon: Double = 0.0, var range_error: Int = 0
) : Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, so the reads follow the order title, lat, lon,
     * range_error, which matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeInt(range_error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
