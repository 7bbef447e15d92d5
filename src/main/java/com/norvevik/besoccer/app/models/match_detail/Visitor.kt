/*
 * Holds twelve integer counters that Gson fills from short JSON keys and that move between Android
 * components in a Parcel. The Parcel constructor must read the ints in exactly the order
 * writeToParcel writes them, because Parcel values carry no names and any mismatch shifts every
 * later counter.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Visitor() :
    GenericItem(), Parcelable {

    @Expose
    @SerializedName("pos")
    var pos = 0

    @Expose
    @SerializedName("sot")
    var sot = 0

    @Expose
    @SerializedName("son")
    var son = 0

    @Expose
    @SerializedName("soff")
    var soff = 0

    @Expose
    @SerializedName("rej")
    var rej = 0

    @Expose
    @SerializedName("frk")
    var frk = 0

    @Expose
    @SerializedName("cor")
    var cor = 0

    @Expose
    @SerializedName("off")
    var off = 0

    @Expose
    @SerializedName("blk")
    var blk = 0

    @Expose
    @SerializedName("fou")
    var fou = 0

    @Expose
    @SerializedName("yc")
    var yc = 0

    @Expose
    @SerializedName("rc")
    var rc = 0

    /**
     * Reads the ints in the order writeToParcel writes them; adding a counter means adding it at
     * the same position on both sides.
     */
    constructor(parcel: Parcel) : this() {
        pos = parcel.readInt()
        sot = parcel.readInt()
        son = parcel.readInt()
        soff = parcel.readInt()
        rej = parcel.readInt()
        frk = parcel.readInt()
        cor = parcel.readInt()
        off = parcel.readInt()
        blk = parcel.readInt()
        fou = parcel.readInt()
        yc = parcel.readInt()
        rc = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lets GenericItem write its part before the twelve counters.
        super.writeToParcel(parcel, flags)
        parcel.writeInt(pos)
        parcel.writeInt(sot)
        parcel.writeInt(son)
        parcel.writeInt(soff)
        parcel.writeInt(rej)
        parcel.writeInt(frk)
        parcel.writeInt(cor)
        parcel.writeInt(off)
        parcel.writeInt(blk)
        parcel.writeInt(fou)
        parcel.writeInt(yc)
        parcel.writeInt(rc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable contract needs in order to rebuild Visitor objects.
     */
    companion object CREATOR : Parcelable.Creator<Visitor> {
        override fun createFromParcel(parcel: Parcel): Visitor {
            return Visitor(parcel)
        }

        override fun newArray(size: Int): Array<Visitor?> {
            // The framework fills the nulls in this array itself, so no Visitor is built here.
            return arrayOfNulls(size)
        }
    }

}
