/*
 * Mutable grouping of a player count, a role name and an optional list of Squad items that can be
 * written to a Parcel. The list uses Android's typed-list format, so each Squad is written and
 * rebuilt by Squad's own Parcelable support.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem

class SquadRole() : GenericItem(), Parcelable {

    var numPlayers: Int = 0

    var role: String? = null

    var players: List<Squad>? = null

    constructor(parcel: Parcel) : this() {
        this.numPlayers = parcel.readInt()
        this.role = parcel.readString()
        // Returns null when the list was written as null, which keeps a null players value null
        // across the parcel.
        this.players = parcel.createTypedArrayList(Squad.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(numPlayers)
        parcel.writeString(role)
        // A null list is written as the typed-list null marker rather than as an empty list.
        parcel.writeTypedList(players)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SquadRole> {
        override fun createFromParcel(parcel: Parcel): SquadRole {
            return SquadRole(parcel)
        }

        override fun newArray(size: Int): Array<SquadRole?> {
            return arrayOfNulls(size)
        }
    }

}
