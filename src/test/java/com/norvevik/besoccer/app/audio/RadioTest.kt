/*
 * Plays the club radio end to end in Robolectric: MusicService is created and bound by hand, its
 * media session is wired so controller commands reach its callback, and the radio tab of
 * MainActivityNavigation is then driven through play, pause and the dismissal of its notification.
 * The test points the stream at its API server through a system property that is cleared after
 * each test. The bridge has to be in place before the activity connects, since controllers made
 * from the session token only pick up the replaced binder once it is set.
 */
package com.norvevik.besoccer.app.audio

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import androidx.media.MediaBrowserServiceCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.audio.MusicService
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

class RadioTest : AppTest() {

    @After
    fun forgetStream() {
        // Cleared so a later test in the same JVM does not inherit the stream URL.
        System.clearProperty("club.radio.url")
    }

    /**
     * Robolectric has no system media session service, so commands sent through a session's
     * controllers reach no session. This hands them to the session's callback as the system would:
     * for controllers made from the session's token from now on, and for the session's own one.
     */
    private fun bridgeControllersToSession(service: MusicService) {
        // Reads private fields by name; a renamed field makes this throw NoSuchFieldException.
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        val callback = field(MusicService::class.java, "mCallback").get(service) as MediaSessionCompat.Callback
        val session = field(MusicService::class.java, "mSession").get(service) as MediaSessionCompat
        // Media buttons go to the platform session's callback, which turns each key into its command.
        val handler = field(MediaSession::class.java, "mCallback").get(session.mediaSession)
        val sessionCallback = field(handler.javaClass, "mCallback").get(handler) as MediaSession.Callback
        // A dynamic proxy of the hidden binder interface stands in for the remote session: it
        // handles the five methods named below and treats every other call as a no-op.
        val controller = Class.forName("android.media.session.ISessionController")
        val bridge = Proxy.newProxyInstance(controller.classLoader, arrayOf(controller)) { _, method, args ->
            when (method.name) {
                "play" -> callback.onPlay()
                "pause" -> callback.onPause()
                "stop" -> callback.onStop()
                "playFromUri" -> callback.onPlayFromUri(args[1] as Uri, args[2] as Bundle)
                "sendMediaButton" -> return@newProxyInstance sessionCallback.onMediaButtonEvent(
                    Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, args.first { it is KeyEvent } as KeyEvent))
            }
            // A proxy may not return null for a primitive return type, so those get false or zero
            // and all other types get null; sendMediaButton has already returned the callback's
            // own result.
            when (method.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L; else -> null }
        }
        field(MediaSession.Token::class.java, "mBinder").set(service.sessionToken!!.token, bridge)
        field(MediaController::class.java, "mSessionBinder").set(session.controller.mediaController, bridge)
    }

    /**
     * The resource id the button's drawable was created from, or null while it has none; it is how
     * the test tells the play icon from the pause icon.
     */
    private fun icon(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun radioPlaysAndPausesThroughTheMusicServiceAndStops() {
        System.setProperty("club.radio.url", apiUrl() + "/radio/live.wav")
        val app = RuntimeEnvironment.getApplication()
        // Binding reaches the service as the system would: the MediaBrowser gets its binder.
        val controller = Robolectric.buildService(MusicService::class.java).create()
        val service = controller.get()
        // Any bindService for this component now receives the service's browser binder, so the
        // activity's MediaBrowser connects to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        bridgeControllersToSession(service)

        val activity = start(MainActivityNavigation::class.java).get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_radio
        // The play icon showing is the test's signal that the activity has reached the service.
        waitFor("the music service") { activity.findViewById<ImageView>(R.id.audioIvAction)?.let { icon(it) } == R.drawable.media_radio_play_of }
        val button = activity.findViewById<ImageView>(R.id.audioIvAction)
        val direct = activity.findViewById<View>(R.id.direct)

        button.performClick()
        // After the tap the icon switches to pause and the live marker becomes visible; the
        // foreground notification carries the radio's name as its title.
        waitFor("playing") { icon(button) == R.drawable.media_radio_pause_of }
        assertEquals(View.VISIBLE, direct.visibility)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.radio_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Built from the same token after the bridge is in place, so it observes the session the
        // screen controls.
        val session = MediaControllerCompat(app, service.sessionToken!!)

        // A tap pauses once the stream is ready; until then the player has nothing to pause.
        waitFor("paused") { if (direct.visibility == View.VISIBLE) button.performClick(); direct.visibility == View.INVISIBLE }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
        assertEquals(R.drawable.media_radio_play_of, icon(button))

        // Dismissing the media notification stops the radio.
        service.onStartCommand(shadowOf(shadowOf(service).lastForegroundNotification.deleteIntent).savedIntent, 0, 1)
        waitFor("stopped") { session.playbackState.state == PlaybackStateCompat.STATE_STOPPED }
        // After the stop, the service must both have left the foreground and have stopped itself.
        assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).isStoppedBySelf)
        // Runs the service's destroy step for the controller built at the start of the test.
        controller.destroy()
    }
}
