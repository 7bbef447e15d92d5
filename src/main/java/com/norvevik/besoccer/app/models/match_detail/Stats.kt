/*
 * Holds the local and visitor team statistics that Gson parses from the "local" and "visitor"
 * keys. It parcels them as nested Parcelables after the GenericItem fields.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Stats : GenericItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(local, flags)
        parcel.writeParcelable(visitor, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stats> {
        override fun createFromParcel(parcel: Parcel): Stats {
            return Stats(parcel)
        }

        override fun newArray(size: Int): Array<Stats?> {
            return arrayOfNulls(size)
        }
    }

    @Expose
    @SerializedName("local")
    var local: Local? = null

    @Expose
    @SerializedName("visitor")
    var visitor: Visitor? = null

    constructor() : super()

    /**
     * Reads local, then visitor, matching their write order. Each is read with its own class's
     * loader so the right Creator is found, and either one may come back null.
     */
    constructor(parcel: Parcel) : this() {
        local = parcel.readParcelable(Local::class.java.classLoader)
        visitor = parcel.readParcelable(Visitor::class.java.classLoader)
    }
}
