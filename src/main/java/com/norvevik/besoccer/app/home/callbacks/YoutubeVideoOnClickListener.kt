/*
 * Reports a tap on a YouTube channel by name, or on a YoutubeVideo item.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.YoutubeVideo

interface YoutubeVideoOnClickListener {
    fun onYoutubeChannelClicked(channel: String)
    fun onYoutubeVideoClicked(youtubeVideo: YoutubeVideo)
}
