/*
 * Base list item carrying a type, a cell type, a section name and a skip flag. It can be copied
 * field by field and sent through an Android Parcel.
 */
package com.norvevik.besoccer.app.models

import android.os.Parcel
import android.os.Parcelable

open class GenericItem : Parcelable {
    var typeItem = 0
    var cellType = 0
    var section: String? = null
    var skipInAdapter = false

    constructor()

    constructor(typeItem: Int) {
        this.typeItem = typeItem
    }

    constructor(genericItem: GenericItem) {
        typeItem = genericItem.typeItem
        cellType = genericItem.cellType
        section = genericItem.section
        skipInAdapter = genericItem.skipInAdapter

    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing the order in only one
     * place would misread every later field.
     */
    constructor(parcel: Parcel) {
        typeItem = parcel.readInt()
        cellType = parcel.readInt()
        section = parcel.readString()
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        skipInAdapter = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeItem)
        parcel.writeInt(cellType)
        parcel.writeString(section)
        parcel.writeByte((if (skipInAdapter) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a plain GenericItem from the four parceled fields.
     */
    companion object CREATOR : Parcelable.Creator<GenericItem> {
        override fun createFromParcel(parcel: Parcel): GenericItem {
            return GenericItem(parcel)
        }

        override fun newArray(size: Int): Array<GenericItem?> {
            return arrayOfNulls(size)
        }
    }
}
