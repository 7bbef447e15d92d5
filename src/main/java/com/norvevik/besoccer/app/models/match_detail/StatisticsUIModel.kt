/*
 * Holds one statistics row for display: a title, plus a numeric value and a text value for each
 * team. It is a GenericItem that can be parcelled. Parcelling writes the GenericItem fields ahead
 * of its own, and the private constructor copies those base fields onto the new instance.
 */
package com.norvevik.besoccer.app.models.match_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class StatisticsUIModel(
        var homeTeamStats: Int?,
        var visitorTeamStats: Int?,
        var homeTeamStatsValue: String?,
        var visitorTeamStatsValue: String?,
        var statisticsTitle: String?) : GenericItem(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeValue is used here rather than writeInt because writeInt cannot carry null, and
        // writeValue lets a null count survive the round trip.
        parcel.writeValue(homeTeamStats)
        parcel.writeValue(visitorTeamStats)
        parcel.writeString(homeTeamStatsValue)
        parcel.writeString(visitorTeamStatsValue)
        parcel.writeString(statisticsTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatisticsUIModel> {
        override fun createFromParcel(parcel: Parcel): StatisticsUIModel {
            return StatisticsUIModel(parcel)
        }

        override fun newArray(size: Int): Array<StatisticsUIModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The base item fields are read first, as writeToParcel writes them. readValue yields a boxed
     * Integer or null, and "as? Int" keeps null instead of throwing.
     */
    constructor(parcel: Parcel) : this(GenericItem(parcel), parcel)

    /**
     * GenericItem(parcel) has already consumed the base fields when this runs, so the reads here
     * start at the two counts.
     */
    private constructor(base: GenericItem, parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
        typeItem = base.typeItem
        cellType = base.cellType
        section = base.section
        skipInAdapter = base.skipInAdapter
    }
}
