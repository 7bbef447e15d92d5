/*
 * A tweet item that Gson can fill from JSON and that Android can pass between components as a
 * Parcelable. Besides the no-argument constructor, an instance can be rebuilt from a Parcel
 * through CREATOR or copied from a LiveTweet. Both copy the same five fields.
 */
package com.norvevik.besoccer.app.models.home

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class CustomTweet() : GenericItem(), Parcelable {

    /**
     * Gson fills this from the JSON key "text" rather than "body".
     */
    @SerializedName("text")
    var body: String? = null

    var tweet_url: String? = null

    /**
     * Reads the fields in a fixed sequence: four strings, then the int.
     */
    constructor(parcel: Parcel) : this() {
        body = parcel.readString()
        tweet_url = parcel.readString()
        date = parcel.readString()
        media_url = parcel.readString()
        media_type = parcel.readInt()
    }

    /**
     * Copies the five tweet fields from a LiveTweet.
     */
    constructor(liveTweet: LiveTweet) : this() {
        body = liveTweet.body
        tweet_url = liveTweet.tweet_url
        date = liveTweet.date
        media_type = liveTweet.media_type
        media_url = liveTweet.media_url
    }

    var date: String? = null

    var media_url: String? = null

    var media_type: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // These writes must keep the order that the Parcel constructor reads them in, or each
        // value lands in the wrong field.
        parcel.writeString(body)
        parcel.writeString(tweet_url)
        parcel.writeString(date)
        parcel.writeString(media_url)
        parcel.writeInt(media_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion under the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomTweet> {
        override fun createFromParcel(parcel: Parcel): CustomTweet {
            return CustomTweet(parcel)
        }

        override fun newArray(size: Int): Array<CustomTweet?> {
            return arrayOfNulls(size)
        }
    }
}
