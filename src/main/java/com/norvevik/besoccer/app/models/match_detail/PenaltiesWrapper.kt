/*
 * Pairs the local and visitor Event for one penalty number as a GenericItem row that can be
 * parcelled and sorted by numPenalty.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class PenaltiesWrapper(
        @SerializedName("num_penalty") val numPenalty: Int = 0,
        val local: Event? = null,
        val visitor: Event? = null) : GenericItem(), Parcelable, Comparable<PenaltiesWrapper> {

    /**
     * Writes the base fields, then the int, then local, then visitor, which is the order the
     * private constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(numPenalty)
        parcel.writeParcelable(local, flags)
        parcel.writeParcelable(visitor, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The base item fields are read first, as writeToParcel writes them. Either side comes back
     * null if null was written for it.
     */
    constructor(parcel: Parcel) : this(GenericItem(parcel), parcel)

    /**
     * The GenericItem built from the parcel exists only to consume and hold the base fields. Its
     * four fields are then copied onto this instance, since the primary constructor takes no
     * Parcel.
     */
    private constructor(base: GenericItem, parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(Event::class.java.classLoader),
            parcel.readParcelable(Event::class.java.classLoader)) {
        typeItem = base.typeItem
        cellType = base.cellType
        section = base.section
        skipInAdapter = base.skipInAdapter
    }

    companion object CREATOR : Parcelable.Creator<PenaltiesWrapper> {
        override fun createFromParcel(parcel: Parcel): PenaltiesWrapper {
            return PenaltiesWrapper(parcel)
        }

        override fun newArray(size: Int): Array<PenaltiesWrapper?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Sorts ascending by numPenalty, so 3 against 5 gives -1 and 5 against 5 gives 0. The events
     * are ignored, so two wrappers with the same number compare equal even if their events differ.
     */
    override fun compareTo(other: PenaltiesWrapper): Int {
        return when {
            this.numPenalty < other.numPenalty -> -1
            this.numPenalty == other.numPenalty -> 0
            else -> 1
        }
    }
}
