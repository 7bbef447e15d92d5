/*
 * Holds thirteen nullable string fields, each tied to a JSON key through Gson's @Expose and
 * @SerializedName annotations, and can travel through an Android Parcel. writeToParcel first lets
 * GenericItem write its own data, then writes the fields in declaration order. The Parcel
 * constructor reads the fields back in that same order. The companion CREATOR passes each incoming
 * parcel to that constructor. Values such as year, round and group totals stay as strings and are
 * never parsed.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Category() : GenericItem(), Parcelable {

    @Expose
    @SerializedName("category_id")
    var categoryId: String? = null

    @Expose
    @SerializedName("team_id")
    var teamId: String? = null

    @Expose
    @SerializedName("league_id")
    var leagueId: String? = null

    @Expose
    @SerializedName("cat_name")
    var catName: String? = null

    @Expose
    @SerializedName("year")
    var year: String? = null

    @Expose
    @SerializedName("tables")
    var tables: String? = null

    @Expose
    @SerializedName("current_round")
    var currentRound: String? = null

    @Expose
    @SerializedName("group_code")
    var groupCode: String? = null

    @Expose
    @SerializedName("total_group")
    var totalGroup: String? = null

    @Expose
    @SerializedName("active_year")
    var activeYear: String? = null

    @Expose
    @SerializedName("alias")
    var alias: String? = null

    @Expose
    @SerializedName("table_suffix")
    var tableSuffix: String? = null

    @Expose
    @SerializedName("date")
    var date: String? = null

    /**
     * Each readString call takes the next value in sequence, so this list must match writeToParcel
     * exactly. A field added or moved on only one side shifts every later value into the wrong
     * property.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        teamId = parcel.readString()
        leagueId = parcel.readString()
        catName = parcel.readString()
        year = parcel.readString()
        tables = parcel.readString()
        currentRound = parcel.readString()
        groupCode = parcel.readString()
        totalGroup = parcel.readString()
        activeYear = parcel.readString()
        alias = parcel.readString()
        tableSuffix = parcel.readString()
        date = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(categoryId)
        parcel.writeString(teamId)
        parcel.writeString(leagueId)
        parcel.writeString(catName)
        parcel.writeString(year)
        parcel.writeString(tables)
        parcel.writeString(currentRound)
        parcel.writeString(groupCode)
        parcel.writeString(totalGroup)
        parcel.writeString(activeYear)
        parcel.writeString(alias)
        parcel.writeString(tableSuffix)
        parcel.writeString(date)
    }

    /**
     * Zero reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, it becomes the static field the Android
     * framework looks up to rebuild Category instances.
     */
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        /**
         * The array starts filled with nulls, and the framework fills in the slots.
         */
        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
