// Stand-in for the YouTube player library (package com.pierfrancescosoffritti.androidyoutubeplayer.player),
// whose versions with this package the Maven registry does not serve.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners

interface YouTubePlayerFullScreenListener {
    fun onYouTubePlayerEnterFullScreen()
    fun onYouTubePlayerExitFullScreen()
}
