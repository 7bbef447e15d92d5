/*
 * Builds the media-style playback notification for MusicService from session metadata and playback
 * state. getNotification returns a built Notification without posting it; it shows one play or
 * pause action, and swiping it away or tapping cancel sends ACTION_STOP. When the album art is not
 * in AlbumArtCache, a launcher icon is shown first and an asynchronous fetch later updates that
 * builder's large icon and reposts it under NOTIFICATION_ID. mLatestBuilder holds the newest
 * builder so a fetch that finishes late only reposts if nothing newer was built, and onDestroy
 * clears it so pending fetches do nothing.
 */
package com.norvevik.besoccer.app.app_core.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation

class MediaNotificationManager(private val mService: MusicService) {
    private val notificationManager: NotificationManager
    private val mPlayAction: NotificationCompat.Action
    private val mPauseAction: NotificationCompat.Action
    /**
     * Set by every buildNotification call; fetch callbacks compare their builder by identity
     * against it.
     */
    private var mLatestBuilder: NotificationCompat.Builder? = null

    init {
        notificationManager =
            mService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only the media one, each
        // time a manager is created.
        notificationManager.cancelAll()
        // Both actions are built once and send media button broadcasts that MediaButtonReceiver
        // hands to the media session.
        mPlayAction = NotificationCompat.Action(
            R.drawable.ic_play_36dp,
            mService.getString(R.string.label_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY)
        )
        mPauseAction = NotificationCompat.Action(
            R.drawable.ic_pause_36dp,
            mService.getString(R.string.label_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PAUSE)
        )
    }

    fun getNotificationManager(): NotificationManager {
        return notificationManager
    }

    fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
        mLatestBuilder = null
    }

    fun getNotification(
        metadata: MediaMetadataCompat,
        state: PlaybackStateCompat,
        token: MediaSessionCompat.Token
    ): Notification {
        // Only STATE_PLAYING counts as playing, so paused, buffering or stopped states all show
        // the play action.
        val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING
        val description = metadata.description
        return buildNotification(
            state,
            token,
            isPlaying,
            description
        ).build()
    }

    private fun buildNotification(
        state: PlaybackStateCompat,
        token: MediaSessionCompat.Token,
        isPlaying: Boolean,
        description: MediaDescriptionCompat
    ): NotificationCompat.Builder {
        // Notification channels exist only from Android O; createChannel returns early when the
        // channel is already registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        var art: Bitmap?
        var artUrl: String? = null
        // Three cases: no icon URI shows the launcher icon; a cached URI uses the cached image; an
        // uncached URI shows the launcher icon and keeps artUrl so the image can be fetched.
        if (description.iconUri != null) {
            val iconUrl = description.iconUri.toString()
            art = AlbumArtCache.instance.getBigImage(iconUrl)
            if (art == null) {
                // Not cached yet: show the launcher icon and fetch the art afterwards
                art = BitmapFactory.decodeResource(mService.resources, R.mipmap.ic_launcher)
                artUrl = iconUrl
            }
        } else {
            art = BitmapFactory.decodeResource(mService.resources, R.mipmap.ic_launcher)
        }

        val notificationBuilder =
            NotificationCompat.Builder(mService, CHANNEL_ID)
        // Recorded before the fetch is started, so the callback's identity check matches this
        // builder unless a later build replaces it.
        mLatestBuilder = notificationBuilder
            notificationBuilder
            .setStyle(
                MediaStyle()
                    .setMediaSession(token)
                    .setShowActionsInCompactView( 0)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            mService,
                            PlaybackStateCompat.ACTION_STOP
                        )
                    )
            )
            .setColor(ContextCompat.getColor(mService, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_notifications_b)
            .setContentIntent(
                createContentIntent(
                    description.mediaId,
                    description.mediaUri
                )
            )
            .setContentTitle(description.title)
            .setContentText(
                description.subtitle
            )
            .setLargeIcon(art)
            .setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    mService,
                    PlaybackStateCompat.ACTION_STOP
                )
            )
            .setVisibility(
                NotificationCompat.VISIBILITY_PUBLIC
            )
        // The fetch callback posts this same builder again under NOTIFICATION_ID, replacing the
        // placeholder icon, while it is still the latest builder and the notification is shown.
        if (artUrl != null) {
            fetchBitmapFromURLAsync(artUrl, notificationBuilder)
        }

        // Exactly one action is added per builder, chosen by isPlaying.
        notificationBuilder.addAction(if (isPlaying) mPauseAction else mPlayAction)


        return notificationBuilder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        // Settings below take effect only when the channel is first created; an existing channel
        // keeps the settings it was created with.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // The user-visible name of the channel.
            val name: CharSequence = "MediaSession"
            // The user-visible description of the channel.
            val description = "MediaSession and MediaPlayer"
            // Low importance posts without sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(
                CHANNEL_ID,
                name,
                importance
            )
            // Configure the notification channel.
            mChannel.description = description
            mChannel.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.lightColor = Color.GREEN
            mChannel.enableVibration(true)
            mChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(mChannel)
            Log.d(TAG, "createChannel: New channel created")
        } else {
            Log.d(TAG, "createChannel: Existing channel reused")
        }
    }

    private fun createContentIntent(
        mediaId: String?, streamingUrl: Uri?
    ): PendingIntent {
        // Opens the main screen with the full-screen player for the given media,
        // reusing the activity if it is already on top.
        val openUI = Intent(mService, MainActivityNavigation::class.java)
        openUI.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        openUI.putExtra("com.cdbajadjoz.besoccer.app.extras.audio_full_screen", true)
        openUI.putExtra("com.cdbajadjoz.besoccer.app.extras.id", mediaId)
        if (streamingUrl != null) {
            openUI.putExtra("com.cdbajadjoz.besoccer.app.extras.url", streamingUrl.toString())
        }
        // With a fixed request code and FLAG_CANCEL_CURRENT, each build cancels the previous
        // PendingIntent, so the open-screen intent always carries the latest media id and URL.
        return PendingIntent.getActivity(
            mService,
            REQUEST_CODE,
            openUI,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    private fun fetchBitmapFromURLAsync(bitmapUrl: String, builder: NotificationCompat.Builder) {
        AlbumArtCache.instance.fetch(
            bitmapUrl,
            object : AlbumArtCache.FetchListener() {
                override fun onFetched(artUrl: String, bitmap: Bitmap, icon: Bitmap) {
                    // A fetch started for an older builder, or finishing after onDestroy, is
                    // dropped.
                    if (builder !== mLatestBuilder) return
                    // On M and later, the notification is not reposted once it is no longer
                    // active, for example after the user dismissed it; below M it is reposted
                    // without this check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        notificationManager.activeNotifications.none { it.id == NOTIFICATION_ID }
                    ) return
                    builder.setLargeIcon(bitmap)
                   getNotificationManager().notify(
                        NOTIFICATION_ID,
                        builder.build()
                    )
                }
            }
        )
    }

    companion object {
        private val TAG = MediaNotificationManager::class.java.simpleName
        // Notification channel ID used for Media notifications.
        private const val CHANNEL_ID = "com.norvevik.besoccer.app.radio_channel"
        private const val REQUEST_CODE = 501
        /**
         * Public so other code can use the same id that the fetch callback uses when it reposts.
         */
        const val NOTIFICATION_ID = 1112
    }
}
