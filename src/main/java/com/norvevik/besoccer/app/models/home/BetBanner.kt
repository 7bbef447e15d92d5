/*
 * Carries two banner strings and a link, and can be written to and rebuilt from an Android Parcel.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class BetBanner : GenericItem, Parcelable {
    //Class properties
    var banner: String? = null
    var static_banner: String? = null
    var link: String? = null

    constructor(banner: String? = null, staticBanner: String? = null, link: String? = null) {
        this.banner = banner
        this.static_banner = staticBanner
        this.link = link
    }

    /**
     * Reads three strings in a fixed order: banner, static banner, link.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // These three writes must keep this order, because the Parcel constructor reads the
        // strings back by position.
        parcel.writeString(banner)
        parcel.writeString(static_banner)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<BetBanner> {
        override fun createFromParcel(parcel: Parcel): BetBanner {
            return BetBanner(parcel)
        }

        override fun newArray(size: Int): Array<BetBanner?> {
            return arrayOfNulls(size)
        }
    }
}
