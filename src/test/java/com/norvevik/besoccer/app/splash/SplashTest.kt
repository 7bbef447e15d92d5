/*
 * Covers the splash's normal path and its exit path. On a normal start, the splash loads the
 * config, stores it on `MyApplication` with the test API's URL and then asks for main navigation.
 * When the splash is destroyed after the config arrives but before it moves on, no activity may be
 * started.
 */
package com.norvevik.besoccer.app.splash

import android.os.Looper
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.splash.view.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    @Test
    fun splashLoadsTheConfigAndOpensMainNavigation() {
        start(SplashActivity::class.java)
        var next = nextStarted()
        waitFor("main navigation") { next = next ?: nextStarted(); next != null }
        assertEquals(MainActivityNavigation::class.java.name, next!!.component!!.className)
        // The loaded config must carry the same API base the tests use.
        assertEquals(apiUrl(), MyApplication.appConfig?.api_url)
    }

    @Test
    fun leavingTheSplashBeforeItsDelayOpensNothing() {
        // The config is cleared first, so the wait below sees this splash's own load and not a
        // config left by an earlier test.
        MyApplication.appConfig = null
        val splash = start(SplashActivity::class.java)
        waitFor("config") { MyApplication.appConfig != null }
        // The splash is torn down right after the config arrives, and only then is the main looper
        // advanced 3 seconds, so any delayed step has had its time to run.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(nextStarted())
    }
}
