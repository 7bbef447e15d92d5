/*
 * Carries the match data used to build a share: team names and shields, round, league, date,
 * stadium, result, three player-name lists and each side's events, with typeShare holding one of
 * the SHARE_TYPE codes. Gson fills the list fields from their serialized keys. The object also
 * travels as a Parcelable, so writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MatchShare(
        var typeShare: Int = 0,
        var id: String? = null,
        var local: String? = null,
        var visitor: String? = null,
        var localShield: String? = null,
        var visitorShield: String? = null,
        var round: String? = null,
        var league: String? = null,
        var date: String? = null,
        var stadium: String? = null,
        var result: String? = null,
        @SerializedName("lineup") val lineup: MutableList<String>? = null,
        @SerializedName("bench") val bench: MutableList<String>? = null,
        @SerializedName("called") val called: MutableList<String>? = null,
        @SerializedName("events_local") val eventsLocal: MutableList<EventShare>? = null,
        @SerializedName("events_visitor") val eventsVisitor: MutableList<EventShare>? = null
) : Parcelable {

    /**
     * The field order here is the wire format: one int, ten strings, three string lists and then
     * two EventShare lists. The Parcel constructor reads them back in this same sequence, so
     * adding or moving a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeShare)
        parcel.writeString(id)
        parcel.writeString(local)
        parcel.writeString(visitor)
        parcel.writeString(localShield)
        parcel.writeString(visitorShield)
        parcel.writeString(round)
        parcel.writeString(league)
        parcel.writeString(date)
        parcel.writeString(stadium)
        parcel.writeString(result)
        // A null list is written as a marker that createStringArrayList reads back as null, so an
        // absent list stays null rather than becoming empty.
        parcel.writeStringList(lineup)
        parcel.writeStringList(bench)
        parcel.writeStringList(called)
        parcel.writeTypedList(eventsLocal)
        parcel.writeTypedList(eventsVisitor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Integer codes stored in typeShare; the constructor default of 0 equals BEFORE.
     */
    interface SHARE_TYPE {
        companion object {
            val BEFORE = 0
            val CALLED = 1
            val LINEUP = 2
            val HALF = 3
            val END = 4
        }
    }

    companion object CREATOR : Parcelable.Creator<MatchShare> {
        override fun createFromParcel(parcel: Parcel): MatchShare {
            return MatchShare(parcel)
        }

        override fun newArray(size: Int): Array<MatchShare?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Rebuilds the object by reading in writeToParcel's order, passing the EventShare companion as
     * the Creator. The lists come back as new ArrayList instances, not the ones that were written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createTypedArrayList(EventShare),
            parcel.createTypedArrayList(EventShare)) {
    }

}
