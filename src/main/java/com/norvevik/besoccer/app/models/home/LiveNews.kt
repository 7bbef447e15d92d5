/*
 * A parcelable live news item holding an id, title, body and year. It is built either from a
 * HomeConstructor or from a Parcel, and in both cases the GenericItem superclass handles its own
 * part first.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class LiveNews : GenericItem, Parcelable {

    var id: String? = null
    var title: String? = null
    var body: String? = null
    var year: String? = null


    constructor(constructor: HomeConstructor) : super(constructor) {
        id = constructor.id
        title = constructor.title
        body = constructor.body
        year = constructor.year
    }

    /**
     * Superclass data is read first, then the four strings by position. This mirrors writeToParcel
     * exactly, so any field added there must be read here at the same point.
     */
    constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readString()
        title = parcel.readString()
        body = parcel.readString()
        year = parcel.readString()
    }

    /**
     * Writes the superclass part before this class's strings, matching the read order in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveNews> {
        override fun createFromParcel(parcel: Parcel): LiveNews {
            return LiveNews(parcel)
        }

        override fun newArray(size: Int): Array<LiveNews?> {
            return arrayOfNulls(size)
        }
    }

}
