/*
 * Pairs a local and a visitor event with a penalty number as one list entry that can go through a
 * Parcel. The penalty number is private and can only be read through getNum_penalty.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class EventPenalty() : GenericItem(), Parcelable {

    /**
     * Only the parcel constructor assigns this field, so instances built with the empty
     * constructor keep it null.
     */
    private var num_penalty: String? = null

    var local: Event? = null
    var visitor: Event? = null

    /**
     * Local, visitor and num_penalty are read here, in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        // readParcelable uses Event's class loader to rebuild the nested events through
        // Event.CREATOR, and a null that was written comes back as null.
        local = parcel.readParcelable(Event::class.java.classLoader)
        visitor = parcel.readParcelable(Event::class.java.classLoader)
        num_penalty = parcel.readString()
    }

    fun getNum_penalty(): String? {
        return num_penalty
    }

    /**
     * The events are compared with Event.equals, so only their action_type counts, while
     * num_penalty is compared ignoring case. Any null among the six values makes the result false.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is EventPenalty) return false

        return local != null && obj.local != null && local == obj.local &&
                visitor != null && obj.visitor != null && visitor == obj.visitor &&
                num_penalty != null && obj.num_penalty != null && num_penalty.equals(obj.num_penalty, true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeParcelable accepts a null local or visitor event.
        parcel.writeParcelable(local, flags)
        parcel.writeParcelable(visitor, flags)
        parcel.writeString(num_penalty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventPenalty> {
        override fun createFromParcel(parcel: Parcel): EventPenalty {
            return EventPenalty(parcel)
        }

        override fun newArray(size: Int): Array<EventPenalty?> {
            return arrayOfNulls(size)
        }
    }
}
