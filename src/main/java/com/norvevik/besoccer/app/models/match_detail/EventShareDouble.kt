/*
 * Pairs a local and a visitor EventShare as a GenericItem list entry that can be passed through a
 * Parcel.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class EventShareDouble(
    val local: EventShare? = null,
    val visitor: EventShare? = null
) : GenericItem(), Parcelable {

    /**
     * The arguments are evaluated left to right, so local is read before visitor, as writeToParcel
     * writes them. Each side is rebuilt through EventShare.CREATOR using EventShare's class
     * loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(EventShare::class.java.classLoader),
        parcel.readParcelable(EventShare::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Either side may be null, because writeParcelable writes a null marker that reads back as
        // null.
        parcel.writeParcelable(local, flags)
        parcel.writeParcelable(visitor, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventShareDouble> {
        override fun createFromParcel(parcel: Parcel): EventShareDouble {
            return EventShareDouble(parcel)
        }

        override fun newArray(size: Int): Array<EventShareDouble?> {
            return arrayOfNulls(size)
        }
    }
}
