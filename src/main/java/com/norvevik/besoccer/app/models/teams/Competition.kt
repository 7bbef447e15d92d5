/*
 * A GenericItem that adds no fields of its own, so parcelling it writes and reads only what
 * GenericItem does.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A competition a team plays; the app reads none of its fields.
 */
class Competition : GenericItem, Parcelable {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Parcelable unmarshalling finds it; createFromParcel rebuilds the item
     * through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Competition> {
        override fun createFromParcel(parcel: Parcel): Competition {
            return Competition(parcel)
        }

        override fun newArray(size: Int): Array<Competition?> {
            return arrayOfNulls(size)
        }
    }
}
