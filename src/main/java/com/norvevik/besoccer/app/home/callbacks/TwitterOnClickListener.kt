/*
 * Reports a tap on a tweet, or on a link to see an account by name.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.CustomTweet

interface TwitterOnClickListener {
    fun onTweetClicked(tweet: CustomTweet)
    fun onSeeTwitterAccountClicked(account: String)
}
