/*
 * Checks that the splash recovers when the API cannot be reached. The API base is pointed at a
 * local port where nothing listens, so the splash shows its retry view, a generic error toast and
 * no progress, and it starts nothing. A relay then answers on that port, and one tap on retry must
 * lead on to main navigation.
 */
package com.norvevik.besoccer.app.splash

import android.view.View
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.URI

class SplashRetryTest : AppTest() {

    @Test
    fun unreachableApiShowsRetryAndToastThenRetryGoesOnOnceTheApiAnswers() {
        // A free port is taken and its socket closed at once, so connections to it are refused
        // until the relay opens it.
        val port = ServerSocket(0).use { it.localPort }
        // Only the port changes; the host stays that of the real test API.
        System.setProperty("club.api.url", "http://${URI(apiUrl()).host}:$port")
        val splash = start(SplashActivity::class.java).get()
        val retry = splash.findViewById<View>(R.id.splashRetryContainer)
        waitFor("retry view") { retry.visibility == View.VISIBLE }
        assertEquals(splash.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressBar).visibility)
        assertNull(nextStarted())

        // The API answers again at that address; the retry asks it again.
        val back = relay(port)
        try {
            retry.performClick()
            // The retry view hides as soon as it is tapped, before the new request answers.
            assertEquals(View.GONE, retry.visibility)
            var next = nextStarted()
            waitFor("main navigation") { next = next ?: nextStarted(); next != null }
            assertEquals(MainActivityNavigation::class.java.name, next!!.component!!.className)
            assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splashSponsor).visibility)
        } finally {
            // The relay is stopped in `finally` so that it does not outlive the test, even when an
            // assertion fails.
            back.stop(0)
        }
    }
}
