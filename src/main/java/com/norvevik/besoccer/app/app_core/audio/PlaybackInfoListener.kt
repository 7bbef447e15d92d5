/*
 * Base callback for playback state changes; onPlaybackCompleted does nothing here.
 */
package com.norvevik.besoccer.app.app_core.audio

import android.support.v4.media.session.PlaybackStateCompat

abstract class PlaybackInfoListener {

    abstract fun onPlaybackStateChange(state: PlaybackStateCompat)

    fun onPlaybackCompleted(){}
}
