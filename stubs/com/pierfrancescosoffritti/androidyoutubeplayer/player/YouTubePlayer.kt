// Stand-in for the YouTube player library (package com.pierfrancescosoffritti.androidyoutubeplayer.player),
// whose versions with this package the Maven registry does not serve: the player the init listener gets.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

interface YouTubePlayer {
    fun loadVideo(videoId: String, startSeconds: Float)
    fun cueVideo(videoId: String, startSeconds: Float)
    fun play()
    fun pause()
    fun addListener(listener: AbstractYouTubePlayerListener)
}
