package com.norvevik.besoccer.app.app_core.audio;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

/**
 * The player MusicService drives. play, pause and stop hand over to onPlay, onPause and onStop,
 * which a subclass implements for its player.
 */
public abstract class PlayerAdapter {

    public PlayerAdapter(Context context) {
    }

    public abstract void playFromMedia(MediaMetadataCompat media);

    public abstract MediaMetadataCompat getCurrentMedia();

    public abstract boolean isPlaying();

    public abstract void seekTo(long position);

    public abstract void setVolume(float volume);

    public final void play() {
        onPlay();
    }

    public final void pause() {
        onPause();
    }

    public final void stop() {
        onStop();
    }

    protected abstract void onPlay();

    protected abstract void onPause();

    protected abstract void onStop();
}
