package com.norvevik.besoccer.app.audio

import android.content.ComponentName
import android.content.Intent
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class RadioTest : AppTest() {

    @After
    fun forgetStream() {
        System.clearProperty("club.radio.url")
    }

    private fun icon(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun radioPlaysAndPausesThroughTheMusicServiceAndStops() {
        System.setProperty("club.radio.url", apiUrl() + "/radio/live.wav")
        val app = RuntimeEnvironment.getApplication()
        // Binding reaches the service as the system would: the MediaBrowser gets its binder.
        val controller = Robolectric.buildService(MusicService::class.java).create()
        val service = controller.get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))

        val activity = start(MainActivityNavigation::class.java).get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_radio
        waitFor("the music service") { activity.findViewById<ImageView>(R.id.audioIvAction)?.let { icon(it) } == R.drawable.media_radio_play_of }
        val button = activity.findViewById<ImageView>(R.id.audioIvAction)
        val direct = activity.findViewById<View>(R.id.direct)

        button.performClick()
        waitFor("playing") { icon(button) == R.drawable.media_radio_pause_of }
        assertEquals(View.VISIBLE, direct.visibility)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val session = MediaControllerCompat(app, service.sessionToken!!)
        assertEquals(app.getString(R.string.radio_name), session.metadata.description.title)

        // A tap pauses once the stream is ready; until then the player has nothing to pause.
        waitFor("paused") { if (direct.visibility == View.VISIBLE) button.performClick(); direct.visibility == View.INVISIBLE }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
        assertEquals(R.drawable.media_radio_play_of, icon(button))

        // Dismissing the media notification stops the radio.
        service.onStartCommand(shadowOf(shadowOf(service).lastForegroundNotification.deleteIntent).savedIntent, 0, 1)
        waitFor("stopped") { session.playbackState.state == PlaybackStateCompat.STATE_STOPPED }
        assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).isStoppedBySelf)
        controller.destroy()
    }
}
