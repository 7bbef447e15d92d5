/*
 * Parcelable model pairing a page title with a URL so it can be passed between Android components
 * inside a Parcel.
 */
package com.norvevik.besoccer.app.models.more_options

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class MenuMoreWebPage() : GenericItem(), Parcelable {
    var title: String? = null
    var url: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery looks up this CREATOR to rebuild single pages and to allocate
     * arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<MenuMoreWebPage> {
        override fun createFromParcel(parcel: Parcel): MenuMoreWebPage {
            return MenuMoreWebPage(parcel)
        }

        override fun newArray(size: Int): Array<MenuMoreWebPage?> {
            return arrayOfNulls(size)
        }
    }

}
