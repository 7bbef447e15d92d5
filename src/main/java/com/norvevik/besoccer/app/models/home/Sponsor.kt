/*
 * Sponsor model filled either by Gson, where the logo may arrive under sponsor_logo or
 * custom_logo, or by the convenience constructors, and passed between Android components as a
 * Parcelable. The parcel constructor reads fields in the same order that writeToParcel writes
 * them, so the two must change together.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class Sponsor() : GenericItem(), Parcelable {

    var id: String? = null
    /**
     * Gson fills this from sponsor_logo, or from custom_logo when that key appears instead.
     */
    @SerializedName(value = "sponsor_logo", alternate = ["custom_logo"])
    var custom_logo: String? = null
    var url: String? = null
    var name: String? = null
    var logoRes: Int = 0
    var type: Int = 0
    var level: Int = 0

    constructor(id: String, logoRes: Int, url: String) : this() {
        this.id = id
        this.logoRes = logoRes
        this.url = url
    }

    constructor(url: String) : this() {
        this.url = url
    }

    /**
     * The field order must match writeToParcel below, because a mismatch would shift every later
     * value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        custom_logo = parcel.readString()
        url = parcel.readString()
        name = parcel.readString()
        logoRes = parcel.readInt()
        type = parcel.readInt()
        level = parcel.readInt()
    }

    interface TYPE {
        companion object {
            val INSTITUTIONALS = 1
            val OFFICIAL = 2
            val MAIN = 3
            val DEFAULT = 4
            val COSPONSOR = 5
            val COLLABORATOR = 6
        }
    }

    /**
     * Writes the parent's data first, then the seven fields in a fixed order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(custom_logo)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeInt(logoRes)
        parcel.writeInt(type)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sponsor> {
        override fun createFromParcel(parcel: Parcel): Sponsor {
            return Sponsor(parcel)
        }

        override fun newArray(size: Int): Array<Sponsor?> {
            return arrayOfNulls(size)
        }
    }
}
