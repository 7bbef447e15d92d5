/*
 * Wraps the list of LiveGame entries that Gson reads from the JSON key "items", and parcels it as
 * a typed list. Each element is written and rebuilt through LiveGame's own writeToParcel and
 * CREATOR.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveGameWrapper : GenericItem, Parcelable {
    @Expose
    @SerializedName("items")
    var items: MutableList<LiveGame>? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        // createTypedArrayList builds each element with LiveGame's CREATOR. A list that was
        // written as null comes back as null.
        items = parcel.createTypedArrayList(LiveGame)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveGameWrapper> {
        override fun createFromParcel(parcel: Parcel): LiveGameWrapper {
            return LiveGameWrapper(parcel)
        }

        override fun newArray(size: Int): Array<LiveGameWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
