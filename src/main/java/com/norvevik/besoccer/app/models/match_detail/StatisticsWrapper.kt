/*
 * Wraps the Stats object that Gson fills from the "stats" key, as a GenericItem that can also be
 * passed through a Parcel.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatisticsWrapper : GenericItem, Parcelable {

    /**
     * The super call writes the GenericItem fields before stats.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(stats, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatisticsWrapper> {
        override fun createFromParcel(parcel: Parcel): StatisticsWrapper {
            return StatisticsWrapper(parcel)
        }

        override fun newArray(size: Int): Array<StatisticsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    @Expose
    @SerializedName("stats")
    var stats: Stats? = null

    constructor() : super()

    /**
     * Reads stats back using the Stats class loader so its Creator can be found. A null written by
     * writeParcelable comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        stats = parcel.readParcelable(Stats::class.java.classLoader)
    }
}
