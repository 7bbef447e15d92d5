// Stand-in for the YouTube player library (package com.pierfrancescosoffritti.androidyoutubeplayer.player),
// whose versions with this package the Maven registry does not serve. It plays nothing: initialize
// hands over a player at once and reports it ready, the player shows the video it was given as text,
// and a tap on the view enters or leaves full screen, calling the full-screen listeners.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleObserver {

    private val label = TextView(context)
    private val button = ImageView(context)
    private val fullScreenListeners = mutableListOf<YouTubePlayerFullScreenListener>()
    private var player: Player? = null

    val playerUIController = PlayerUIController(button)

    /** The video last loaded or cued. */
    var videoId: String? = null
        private set

    var isFullScreen = false
        private set

    init {
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        button.visibility = GONE
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        setOnClickListener { toggleFullScreen() }
    }

    /**
     * This stub ignores handleNetworkEvents and registers nothing; the library, when it is true,
     * watches network changes so it can re-initialize the player once the connection returns.
     */
    fun initialize(listener: YouTubePlayerInitListener, handleNetworkEvents: Boolean) {
        val newPlayer = Player()
        player = newPlayer
        listener.onInitSuccess(newPlayer)
        newPlayer.listeners.toList().forEach { it.onReady() }
    }

    fun addFullScreenListener(listener: YouTubePlayerFullScreenListener) {
        fullScreenListeners.add(listener)
    }

    fun toggleFullScreen() {
        isFullScreen = !isFullScreen
        fullScreenListeners.toList().forEach {
            if (isFullScreen) it.onYouTubePlayerEnterFullScreen() else it.onYouTubePlayerExitFullScreen()
        }
    }

    fun release() {
        player?.listeners?.clear()
        player = null
        fullScreenListeners.clear()
    }

    private inner class Player : YouTubePlayer {
        val listeners = mutableListOf<AbstractYouTubePlayerListener>()
        private var playing = false
        private var second = 0f

        override fun loadVideo(videoId: String, startSeconds: Float) = show(videoId, startSeconds, true)

        override fun cueVideo(videoId: String, startSeconds: Float) = show(videoId, startSeconds, false)

        override fun play() = show(videoId, second, true)

        override fun pause() = show(videoId, second, false)

        override fun addListener(listener: AbstractYouTubePlayerListener) {
            listeners.add(listener)
        }

        private fun show(id: String?, startSeconds: Float, play: Boolean) {
            if (player !== this) return
            this@YouTubePlayerView.videoId = id
            second = startSeconds
            playing = play && id != null
            label.text = "YouTube ${id ?: "-"} ${if (playing) "playing" else "paused"} ${startSeconds.toInt()}s"
            listeners.toList().forEach { it.onCurrentSecond(startSeconds) }
        }
    }
}
