/*
 * Robolectric tests for the main activity's bottom tabs and its toolbar avatar. The first test
 * wires the radio's media browser binding to a real MusicService. It then clicks each tab in turn
 * and polls until the matching fragment fills the container. The second test keeps the activity
 * controller so it can add a login session between two avatar clicks. It then cycles the activity
 * through pause and resume.
 */
package com.norvevik.besoccer.app.main_navigation

import android.content.ComponentName
import android.content.Intent
import android.service.media.MediaBrowserService
import android.view.View
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.audio.MusicService
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.audio.RadioFragment
import com.norvevik.besoccer.app.home.view.HomeFragment
import com.norvevik.besoccer.app.login.view.LoginActivity
import com.norvevik.besoccer.app.matches.view.MatchesFragment
import com.norvevik.besoccer.app.models.session.User
import com.norvevik.besoccer.app.more_menu.view.MenuFragment
import com.norvevik.besoccer.app.profile.view.ProfileActivity
import com.norvevik.besoccer.app.teams.view.TeamsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainNavigationTest : AppTest() {

    @Test
    fun bottomTabsOpenHomeMatchesRadioTeamsAndMore() {
        // The phone's part: the system binds the radio's MediaBrowser to the app's MusicService.
        val app = RuntimeEnvironment.getApplication()
        // The service is created through Robolectric, so its onBind is the real one; the binder it
        // returns for the MediaBrowserService interface action is handed to the shadow
        // application.
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        // Robolectric resolves a bindService to this ComponentName with the binder given here
        // instead of a running system.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java),
            music.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
        val main = start(MainActivityNavigation::class.java).get()
        // Re-evaluated on every call, so each waitFor poll reads the fragment currently in
        // R.id.container; it yields null while the container is empty.
        val shown = { main.supportFragmentManager.findFragmentById(R.id.container)?.javaClass }
        // Home must be showing first, so that the first tab click is measured against a settled
        // screen rather than an empty container.
        waitFor("home") { shown() == HomeFragment::class.java }
        listOf(
            R.id.navigation_matches to MatchesFragment::class.java,
            R.id.navigation_radio to RadioFragment::class.java,
            R.id.navigation_teams to TeamsFragment::class.java,
            R.id.navigation_more to MenuFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        ).forEach { (tab, screen) ->
            main.findViewById<View>(tab).performClick()
            // The wait follows every click because the fragment switch need not have happened yet
            // when performClick returns.
            waitFor(screen.simpleName) { shown() == screen }
        }
    }

    @Test
    fun avatarOpensLoginWhenLoggedOutAndProfileWhenLoggedIn() {
        // The controller, not just the activity, is kept so the test can later drive the
        // lifecycle.
        val controller = start(MainActivityNavigation::class.java)
        controller.get().findViewById<View>(R.id.toolbarUser).performClick()
        // The !! calls fail the test with an exception if the click started nothing or the intent
        // names no component.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        // The session is written through SessionManager on the activity's context, with no UI
        // involved.
        SessionManager(controller.get()).createLoginSession(User().apply { id = "1"; email = "ana@norvevik.example" })
        // The second assertion depends on the activity seeing the new session after this pause and
        // resume.
        controller.pause().resume()
        controller.get().findViewById<View>(R.id.toolbarUser).performClick()
        assertEquals(ProfileActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
