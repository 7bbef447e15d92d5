/*
 * Reports taps on Facebook, Twitter, Instagram or YouTube, each passing a URL string.
 */
package com.norvevik.besoccer.app.home.callbacks

interface SocialListener {
    fun onFacebookClick(url: String)
    fun onTwitterClick(url: String)
    fun onInstagramClick(url: String)
    fun onYoutubeClick(url: String)
}
