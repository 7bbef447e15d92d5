/*
 * Shows one YouTube video by id. newIntent stores the id in an extra, and getBundleArguments reads
 * it back into videoLink under the same key. onCreate then builds the player, which loads that id
 * once initialised. The player view observes the activity lifecycle and is released in onDestroy.
 * A full-screen listener switches the screen orientation, the FullScreenManager state and the
 * player's second custom action together.
 */
package com.norvevik.besoccer.app.video_detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.custom_class.FullScreenManager
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener
import kotlinx.android.synthetic.main.activity_video_detail.*

class VideoDetailActivity: BaseActivity() {

    // Must be non-null by the time the player initialises, because setupYoutubeVideo dereferences
    // it with !!.
    var videoLink: String? = null

    var fullScreenManager: FullScreenManager? = null

    companion object {
        /**
         * The extra key here must match the one read in getBundleArguments, or videoLink stays
         * null.
         */
        fun newIntent(context: Context, videoLink: String) : Intent {
            return Intent(context, VideoDetailActivity::class.java).apply {
                putExtra("com.cdbajadjoz.besoccer.app.extras.videos", videoLink)
            }
        }
    }

    override fun getBundleArguments(extras: Bundle?) {
        videoLink = extras?.getString("com.cdbajadjoz.besoccer.app.extras.videos")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupYoutubeVideo()
    }

    // Creates the FullScreenManager before initialising the player, so the full-screen callbacks
    // find it set.
    private fun setupYoutubeVideo() {
        fullScreenManager = FullScreenManager(this)
        lifecycle.addObserver(youtube_player_view)

        youtube_player_view.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                // Also loads the video again whenever the player reports it is ready.
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        loadVideo(youTubePlayer, videoLink!!)
                    }
                })
                addFullScreenListenerToPlayer(youTubePlayer)
                loadVideo(youTubePlayer, videoLink!!)
            }
        }, true)
    }

    // Decides between playing and cueing from the activity's lifecycle state. Either way, playback
    // begins at 0 seconds.
    internal fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        val lifecycle = lifecycle
        if (lifecycle.currentState === Lifecycle.State.RESUMED) {
            // if the player is resumed, load the video based on default behaviour of the player.
            youTubePlayer.loadVideo(videoId, 0f)
        } else {
            // if the player is not resumed, only cue the video without starting playback.
            youTubePlayer.cueVideo(videoId, 0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources when the activity is destroyed.
        youtube_player_view?.release()
    }

    internal fun addFullScreenListenerToPlayer(youTubePlayer: YouTubePlayer) {
        youtube_player_view.addFullScreenListener(object : YouTubePlayerFullScreenListener {

            override fun onYouTubePlayerEnterFullScreen() {
                // Skips the whole switch if the view or manager is unavailable, so orientation and
                // UI stay consistent.
                if(youtube_player_view == null || fullScreenManager == null) return

                // Locks to landscape while full screen, and back to portrait on exit.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                fullScreenManager!!.enterFullScreen()

                // Throws if the drawable resource cannot be loaded.
                val pauseDrawable = ContextCompat.getDrawable(
                    applicationContext, R.drawable.ic_pause_36dp
                )!!

                // While in full screen, custom action 2 shows the pause icon and pauses the player
                // when tapped.
                youtube_player_view.playerUIController.setCustomAction2(pauseDrawable, {
                    youTubePlayer.pause()
                })
            }

            override fun onYouTubePlayerExitFullScreen() {
                if(youtube_player_view == null || fullScreenManager == null) return

                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullScreenManager!!.exitFullScreen()

                val pauseDrawable = ContextCompat.getDrawable(
                    applicationContext, R.drawable.ic_pause_36dp
                )!!

                // Keeps the icon but passes a null click action, so tapping it no longer pauses.
                youtube_player_view.playerUIController.setCustomAction2(pauseDrawable, null)
            }
        })
    }
}
