/*
 * Models one match event as a GenericItem list entry that can be sorted and passed through a
 * Parcel. The parcel constructor first lets GenericItem read its own fields, then reads the event
 * fields in the exact order writeToParcel writes them. Equality and hashing look only at
 * action_type, ignoring case, while ordering looks only at minute, with the latest minute first.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.models.GenericItem

class Event() : GenericItem(), Parcelable, Comparable<Event> {

    /**
     * Team side names are stored as plain strings, reached as TYPE_TEAM.LOCAL and
     * TYPE_TEAM.VISITOR.
     */
    interface TYPE_TEAM {
        companion object {
            val LOCAL = "local"
            val VISITOR = "visitor"
        }
    }

    /**
     * These fields start as empty strings but are nullable, because Parcel.readString can return
     * null.
     */
    var minute: String? = ""
    var action: String? = ""
    var player: String? = ""
    var player_id: String? = ""
    var action_icon: String? = ""
    var action_type: String? = ""
    var team: String? = ""
    var player_img: String? = ""
    var isHideMinute: Boolean = false

    /**
     * Fields are read in the order writeToParcel writes them, the base item fields first, so
     * reordering either side shifts every later value. isHideMinute is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(GenericItem(parcel), parcel)

    /**
     * GenericItem(parcel) is evaluated as an argument before this body runs, so it consumes the
     * base fields first and leaves the parcel positioned at minute.
     */
    private constructor(base: GenericItem, parcel: Parcel) : this() {
        typeItem = base.typeItem
        cellType = base.cellType
        section = base.section
        skipInAdapter = base.skipInAdapter
        minute = parcel.readString()
        action = parcel.readString()
        player = parcel.readString()
        player_id = parcel.readString()
        action_icon = parcel.readString()
        action_type = parcel.readString()
        team = parcel.readString()
        player_img = parcel.readString()
        isHideMinute = parcel.readByte() != 0.toByte()
    }

    /**
     * Only action_type is compared, ignoring case, so "Goal" at minute 10 equals "goal" at minute
     * 80. If either action_type is null the result is false, even when an event is compared with
     * itself.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is Event) return false
        return action_type != null && obj.action_type != null && action_type.equals(obj.action_type, true)
    }

    override fun hashCode(): Int {
        // Each character goes through upper case and then lower case, so strings that equals
        // treats as the same hash alike: "GOAL" and "goal" both hash as "goal". A null action_type
        // hashes to 0.
        return action_type?.map { Character.toLowerCase(Character.toUpperCase(it)) }?.joinToString("")?.hashCode() ?: 0
    }


    // Orders by minute, latest first
    override fun compareTo(item2: Event): Int {
        // Both minutes are converted with toIntSaveMode before comparing. For example, "90"
        // against "45" returns -1, so the 90th-minute event sorts first.
        val minuteThis = minute.toIntSaveMode()
        val minuteOther = item2.minute.toIntSaveMode()

        return when {
            minuteThis > minuteOther -> -1
            minuteThis < minuteOther -> 1
            else -> 0
        }
    }

    /**
     * The order here must mirror the parcel constructor, with the base fields written first by
     * super.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(minute)
        parcel.writeString(action)
        parcel.writeString(player)
        parcel.writeString(player_id)
        parcel.writeString(action_icon)
        parcel.writeString(action_type)
        parcel.writeString(team)
        parcel.writeString(player_img)
        // The boolean is written as byte 1 or 0, and the constructor reads any nonzero byte as
        // true.
        parcel.writeByte(if (isHideMinute) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
