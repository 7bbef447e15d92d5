// Stand-in for the YouTube player library (package com.pierfrancescosoffritti.androidyoutubeplayer.player),
// whose versions with this package the Maven registry does not serve: player events, each a no-op here.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners

abstract class AbstractYouTubePlayerListener {
    open fun onReady() {}
    open fun onCurrentSecond(second: Float) {}
}
