/*
 * Shares content to Facebook, Twitter, Instagram, Google or YouTube, with each method taking that
 * network's content as a string.
 */
package com.norvevik.besoccer.app.home.callbacks

interface RRSSOnClickListener {
    fun shareFacebook(facebookContent: String)
    fun shareTwitter(twitterContent: String)
    fun shareInstagram(instagramContent: String)
    fun shareGoogle(googleContent: String)
    fun shareYoutube(youtubeContent: String)
}
