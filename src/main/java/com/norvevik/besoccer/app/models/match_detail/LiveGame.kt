/*
 * Holds one live-game entry that Gson fills from JSON keys such as "date", "minute" and "comment",
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the seven nullable strings in one fixed order. The platform rebuilds
 * instances through CREATOR.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveGame : GenericItem, Parcelable {
    @Expose
    @SerializedName("date")
    var date: String? = null

    @Expose
    @SerializedName("minute")
    var minute: String? = null

    @Expose
    @SerializedName("comment")
    var comment: String? = null

    @Expose
    @SerializedName("i")
    var i: String? = null

    @Expose
    @SerializedName("b")
    var b: String? = null

    @Expose
    @SerializedName("ic")
    var ic: String? = null

    @Expose
    @SerializedName("img")
    var img: String? = null

    constructor() : super()

    /**
     * Reads the strings in the order writeToParcel writes them; reordering either side would shift
     * each later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        date = parcel.readString()
        minute = parcel.readString()
        comment = parcel.readString()
        i = parcel.readString()
        b = parcel.readString()
        ic = parcel.readString()
        img = parcel.readString()
    }

    /**
     * Writes the superclass data first, then the seven strings. A null field is written as a null
     * string and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(date)
        parcel.writeString(minute)
        parcel.writeString(comment)
        parcel.writeString(i)
        parcel.writeString(b)
        parcel.writeString(ic)
        parcel.writeString(img)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveGame> {
        override fun createFromParcel(parcel: Parcel): LiveGame {
            return LiveGame(parcel)
        }

        override fun newArray(size: Int): Array<LiveGame?> {
            return arrayOfNulls(size)
        }
    }
}
