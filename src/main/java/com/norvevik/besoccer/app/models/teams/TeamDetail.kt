/*
 * Holds team detail fields that Gson fills from JSON, and lets them travel in an Android Parcel.
 * writeToParcel writes the four flags, then the category, then squad, tSquad, competitions and
 * employees. Creator.createFromParcel reads that same sequence back into the constructor, so the
 * two methods must change together. squadRoleList is never written, so it comes back null after a
 * round trip. The companion exposes the Creator as CREATOR, which is where Android looks for it.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data model for team details.
 */
class TeamDetail(
        //region request response fields
        @SerializedName("hasStats")
        @Expose
        val isHasStats: Boolean = false,
        @SerializedName("has_image")
        @Expose
        val isHasImage: Boolean = false,
        @SerializedName("has_notifications")
        @Expose
        var isHasNotifications: Boolean = false,
        @SerializedName("has_matches")
        @Expose
        var isHasMatches: Boolean = false,
        @SerializedName("category")
        @Expose
        val category: Category? = null,
        @SerializedName("squad")
        @Expose
        var squad: List<Squad>? = null,
        @SerializedName("t_squad")
        @Expose
        val tSquad: Int = 0,
        @SerializedName("competitions")
        @Expose
        val competitions: ArrayList<Competition>? = null,
        @SerializedName("employees")
        @Expose
        var employees: ArrayList<Employee>? = null
        //endregion
) : GenericItem(), Parcelable {

    //region internal app fields
    var squadRoleList: List<GenericItem>? = null
    //endregion

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go in as 1 or 0, and the reader turns any non-zero int back into true.
        dest.writeInt(if (isHasStats) 1 else 0)
        dest.writeInt(if (isHasImage) 1 else 0)
        dest.writeInt(if (isHasNotifications) 1 else 0)
        dest.writeInt(if (isHasMatches) 1 else 0)
        // writeParcelable also writes a null category, so the reader's readParcelable gets back a
        // null in the same slot.
        dest.writeParcelable(this.category, flags)

        // Each nullable list starts with a presence int: 0 for null, or 1 followed by the size and
        // each item. A two-item squad writes 1, 2, item, item, and an empty list writes 1, 0, so
        // empty and null stay distinct.
        if (this.squad != null) {
            var i = 0
            dest.writeInt(1)
            dest.writeInt(this.squad!!.size)
            while (i < this.squad!!.size) {
                dest.writeParcelable(this.squad!![i], flags)
                ++i
            }
        } else {
            dest.writeInt(0)
        }

        // tSquad sits between squad and competitions, and createFromParcel reads it at the same
        // point.
        dest.writeInt(this.tSquad)
        if (this.competitions != null) {
            var i = 0
            dest.writeInt(1)
            dest.writeInt(this.competitions.size)
            while (i < this.competitions.size) {
                dest.writeParcelable(this.competitions[i], flags)
                ++i
            }
        } else {
            dest.writeInt(0)
        }

        if (this.employees != null) {
            var i = 0
            dest.writeInt(1)
            dest.writeInt(this.employees!!.size)
            while (i < this.employees!!.size) {
                // Employees are written with their own writeToParcel rather than writeParcelable,
                // so no class name precedes them. That is why the reader must call
                // Employee.CREATOR directly instead of readParcelable.
                this.employees!![i].writeToParcel(dest, 0)
                ++i
            }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    //region static constructors
    class Creator : Parcelable.Creator<TeamDetail> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every
         * later read.
         */
        override fun createFromParcel(parcel: Parcel): TeamDetail {
            val isHasStats = parcel.readInt() != 0
            val isHasImage = parcel.readInt() != 0
            val isHasNotifications = parcel.readInt() != 0
            val isHasMatches = parcel.readInt() != 0
            val category: Category? = parcel.readParcelable(TeamDetail::class.java.classLoader)

            var squad: ArrayList<Squad>? = null
            // A presence int of 0 leaves the list null, matching a null list on the writing side.
            if (parcel.readInt() != 0) {
                val squadSize = parcel.readInt()
                squad = ArrayList(squadSize)

                // The loop index is unused; downTo simply repeats squadSize times, so a size of 3
                // runs for 3, 2 and 1.
                for (i in squadSize downTo 1) {
                    squad.add(parcel.readParcelable(TeamDetail::class.java.classLoader))
                }
            }

            val tSquad = parcel.readInt()

            var competitions: ArrayList<Competition>? = null
            if (parcel.readInt() != 0) {
                val competitionsSize = parcel.readInt()
                competitions = ArrayList(competitionsSize)

                for (i in competitionsSize downTo 1) {
                    competitions.add(parcel.readParcelable(TeamDetail::class.java.classLoader))
                }
            }

            var employees: ArrayList<Employee>? = null
            if (parcel.readInt() != 0) {
                val employeesSize = parcel.readInt()
                employees = ArrayList(employeesSize)

                for (i in employeesSize downTo 1) {
                    // Reads each employee through Employee.CREATOR to match the raw writeToParcel
                    // calls.
                    employees.add(Employee.CREATOR.createFromParcel(parcel) as Employee)
                }
            }

            // squadRoleList is not part of the parcel and stays at its null default.
            return TeamDetail(isHasStats, isHasImage, isHasNotifications, isHasMatches, category,
                    squad, tSquad, competitions, employees)
        }

        override fun newArray(size: Int): Array<TeamDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamDetail> = Creator()
    }
    //endregion
}
