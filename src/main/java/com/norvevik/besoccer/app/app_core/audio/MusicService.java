package com.norvevik.besoccer.app.app_core.audio;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Android Service used to play audio.
 * This class is a MediaBrowseService and it also uses a mediaSession and
 * a mediaSessionCallback.
 * The mediaSession is used to share the actual playback state between the
 * application and the system. The mediaSessionCallback gathers events from
 * the user and the system, and dispatches actions to the player.
 */
public class MusicService extends MediaBrowserServiceCompat {

    /**
     * Tracks whether startForegroundService has already been called, so the start request is sent
     * once per playing period; it is cleared again when playback stops.
     */
    private static final String TAG = "MusicService";

    private MediaSessionCompat mSession;
    private MediaSessionCallback mCallback;

    private PlayerAdapter mPlayback;
    private MediaNotificationManager mMediaNotificationManager;
    private boolean mServiceInStartedState;
    private String mStreamingUrl;

    @Override
    public void onCreate() {
        super.onCreate();

        // Create a new MediaSession.
        mSession = new MediaSessionCompat(this, "MusicService");
        mCallback = new MediaSessionCallback();
        mSession.setCallback(mCallback);
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // Publishing the token lets connecting MediaBrowser clients build a controller for this
        // session, so it must follow session creation.
        setSessionToken(mSession.getSessionToken());

        mMediaNotificationManager = new MediaNotificationManager(this);

        // The listener reads mSession and mMediaNotificationManager when the player reports a
        // state, so both are created before the player.
        mPlayback = new ExoPlayerAdapter(
                this,
                new ExoPlayerListener());

        Log.d(TAG, "onCreate: MusicService creating MediaSession, and MediaNotificationManager");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification's play, pause and stop buttons arrive here through MediaButtonReceiver.
        MediaButtonReceiver.handleIntent(mSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stop the service when the task is removed
        stopSelf();
    }

    @Override
    public void notifyChildrenChanged(@NonNull String parentId, Bundle options) {
        super.notifyChildrenChanged(parentId, options);
    }

    @Override
    public void onDestroy() {
        // Release mediaNotificationsManager
        mMediaNotificationManager.onDestroy();

        // Stop ExoPlayer
        mPlayback.stop();
        // Release session
        mSession.release();
        Log.d(TAG, "onDestroy: MediaPlayerAdapter stopped, and MediaSession released");
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
                                 Bundle rootHints) {
        // Every client gets the same root with no extras. Its children are always empty, so the
        // root only lets clients connect and reach the session token.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId,
                               @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Browsing not allowed
        result.sendResult(new ArrayList<>());
    }

    /**
     * Listener used by the player to report playback state changes.
     * This listener triggers the {@link ServiceManager} in order to change the Service status.
     */
    public class ExoPlayerListener extends PlaybackInfoListener {

        private final ServiceManager mServiceManager = new ServiceManager();

        ExoPlayerListener() {
        }

        @Override
        public void onPlaybackStateChange(PlaybackStateCompat state) {
            // The state is published to the session first, so controllers and the notification
            // built below see the same state.
            mSession.setPlaybackState(state);

            // Other states, such as buffering or error, leave the service and the notification
            // unchanged.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    mServiceManager.moveServiceToStartedState(state);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    mServiceManager.updateNotificationForPause(state);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    mServiceManager.moveServiceOutOfStartedState(state);
                    break;
            }
        }

        class ServiceManager {
            private void moveServiceToStartedState(@NonNull PlaybackStateCompat state) {
                Notification notification = mMediaNotificationManager.getNotification(
                        mPlayback.getCurrentMedia(), state, getSessionToken());

                // The start request is sent only on the first PLAYING report; later reports just
                // refresh the foreground notification.
                if (!mServiceInStartedState) {
                    ContextCompat.startForegroundService(
                            MusicService.this,
                            new Intent(MusicService.this, MusicService.class));
                    mServiceInStartedState = true;
                }

                // NOTIFICATION_ID is also used by the pause update, so the paused notification
                // replaces this one instead of adding a second.
                startForeground(MediaNotificationManager.NOTIFICATION_ID, notification);
            }

            private void updateNotificationForPause(@NonNull PlaybackStateCompat state) {
                // false keeps the notification on screen while the service leaves the foreground;
                // it is then replaced with the paused content.
                stopForeground(false);
                Notification notification =
                        mMediaNotificationManager.getNotification(
                                mPlayback.getCurrentMedia(), state, getSessionToken());
                mMediaNotificationManager.getNotificationManager()
                        .notify(MediaNotificationManager.NOTIFICATION_ID, notification);
            }

            private void moveServiceOutOfStartedState(PlaybackStateCompat state) {
                // This removes the notification and ends the started state; the service is
                // destroyed once no client is still bound.
                stopForeground(true);
                stopSelf();
                mServiceInStartedState = false;
            }
        }
    }

    /**
     * Callback to handle actions from MediaSession.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {

        /**
         * The media currently loaded. It is null until the first onPlayFromUri, and onPlay does
         * nothing while it is null.
         */
        private MediaMetadataCompat mPreparedMedia;

        @Override
        public void onPrepare() {
            // Do nothing
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            // Do nothing
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            // Do nothing
        }

        @Override
        public void onPlay() {
            if (!isReadyToPlay()) {
                return;
            }

            // Tells the PlaybackControl (ExoPlayerAdapter) to start streaming from a given URL.
            mPlayback.playFromMedia(mPreparedMedia);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            // extras is dereferenced, so callers must always pass a Bundle. A missing id never
            // matches, so that media is prepared again.
            String mediaId = extras.getString("com.cdbajadjoz.besoccer.app.extras.id");

            // The requested media is already prepared: resume it instead of preparing it again.
            if ((mPreparedMedia != null) &&
                    mPreparedMedia.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                            .equalsIgnoreCase(mediaId)) {
                onPlay();
                return;
            }

            // Create MediaMetadata to tell the ExoPlayer Adapter
            mStreamingUrl = uri.toString();
            mPreparedMedia = RadioLibraryKt.createRadioMediaMetadata(mStreamingUrl, extras);
            // Set Media Metadata to MediaSession, and set it active
            mSession.setMetadata(mPreparedMedia);
            // The session stays active until onStop.
            if (!mSession.isActive()) {
                mSession.setActive(true);
            }

            // Tells the PlaybackControl (ExoPlayerAdapter) to start streaming from a given URL.
            mPlayback.playFromMedia(mPreparedMedia);
        }

        @Override
        public void onPause() {
            mPlayback.pause();
        }

        @Override
        public void onStop() {
            mPlayback.stop();
            // A later onPlayFromUri activates the session again.
            mSession.setActive(false);
        }

        @Override
        public void onSkipToNext() {
            onPlay();
        }

        @Override
        public void onSkipToPrevious() {
            onPlay();
        }

        @Override
        public void onSeekTo(long position) {
            mPlayback.seekTo(position);
        }

        private boolean isReadyToPlay() {
            return (mPreparedMedia != null);
        }
    }
}
