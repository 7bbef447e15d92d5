/*
 * A parcelable news item, open for subclassing. It can be built empty, from a HomeConstructor,
 * from a NewsConstructor, or from a Parcel. Both constructor-based paths copy the same ten fields,
 * including userAllowed.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

open class News : GenericItem, Parcelable {

    var id: String? = null
    var title: String? = null
    var numc: String? = null
    var date: String? = null
    var img: String? = null
    var author: String? = null
    var url: String? = null
    var year: String? = null
    var last_update: String? = null
    var userAllowed: List<Int>? = null

    /**
     * Creates an item with every field null, leaving callers or subclasses to fill it.
     */
    constructor() : super()

    constructor(constructor: HomeConstructor) : super(constructor) {
        id = constructor.id
        title = constructor.title
        numc = constructor.numc
        date = constructor.date
        img = constructor.img
        author = constructor.author
        url = constructor.url
        year = constructor.year
        last_update = constructor.last_update
        userAllowed = constructor.user_allowed
    }

    /**
     * Mirrors the HomeConstructor path field for field. A field added to one of these constructors
     * needs adding to the other as well.
     */
    constructor(constructor: NewsConstructor) : super(constructor) {
        id = constructor.id
        title = constructor.title
        numc = constructor.numc
        date = constructor.date
        img = constructor.img
        author = constructor.author
        url = constructor.url
        year = constructor.year
        last_update = constructor.last_update
        userAllowed = constructor.user_allowed
    }

    /**
     * The superclass data is read first, then the nine strings by position, in the order id
     * through last_update; userAllowed is not read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readString()
        title = parcel.readString()
        numc = parcel.readString()
        date = parcel.readString()
        img = parcel.readString()
        author = parcel.readString()
        url = parcel.readString()
        year = parcel.readString()
        last_update = parcel.readString()
    }

    /**
     * Superclass data comes first, then the nine strings in id through last_update order.
     * userAllowed is not written, so it is null on any copy rebuilt from a parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(numc)
        parcel.writeString(date)
        parcel.writeString(img)
        parcel.writeString(author)
        parcel.writeString(url)
        parcel.writeString(year)
        parcel.writeString(last_update)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it. It simply delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<News> { override fun createFromParcel(parcel: Parcel): News { return News(parcel) }
        override fun newArray(size: Int): Array<News?> { return arrayOfNulls(size) }
    }
}
