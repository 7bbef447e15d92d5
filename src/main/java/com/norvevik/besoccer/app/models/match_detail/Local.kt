/*
 * Holds twelve integer counters that Gson fills from JSON keys such as "pos", "sot" and "cor".
 * Because the no-arg constructor runs the field initializers, a key missing from the JSON leaves
 * its counter at 0. For Parcelable, writeToParcel writes the superclass data and then the twelve
 * ints, and the Parcel constructor reads the ints back in the same field order, from pos through
 * rc.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Local : GenericItem, Parcelable {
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

    constructor() : super()

    /**
     * Reads the twelve ints in declaration order. A new counter must be added at the same position
     * here and in writeToParcel, or every later value lands in the wrong field.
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

    /**
     * A plain Int field cannot be null, so every counter is always written, including zeros.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Local> {
        override fun createFromParcel(parcel: Parcel): Local {
            return Local(parcel)
        }

        override fun newArray(size: Int): Array<Local?> {
            return arrayOfNulls(size)
        }
    }
}
