/*
 * Holds one tweet: Gson fills body from the JSON text key and the other fields by their own names,
 * with media_type defaulting to 0.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

/**
 * A tweet in a match's live feed.
 */
class LiveTweet : GenericItem() {

    @SerializedName("text")
    var body: String? = null
    var tweet_url: String? = null
    var date: String? = null
    var media_url: String? = null
    var media_type: Int = 0
}
