/*
 * Tests how a push notification's string extras route the user. The splash passes the extras on to
 * main navigation, which opens news or match detail from them. For each case, the test checks
 * which activity intent comes next and with which extras. Pushes with a missing, blank or unknown
 * field must start nothing.
 */
package com.norvevik.besoccer.app.splash

import android.content.Intent
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.match_detail.view.MatchDetailActivity
import com.norvevik.besoccer.app.news.view.detail.NewsDetailActivity
import com.norvevik.besoccer.app.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SplashPushTest : AppTest() {

    /**
     * Builds an explicit intent to `type` carrying each pair as a string extra, as a notification
     * would deliver them.
     */
    private fun launch(type: Class<*>, vararg extras: Pair<String, String>) =
        Intent(RuntimeEnvironment.getApplication(), type).apply { extras.forEach { putExtra(it.first, it.second) } }

    @Test
    fun pushOfNewsGoesFromSplashThroughMainNavigationToNewsDetail() {
        // Type "2" with a news id is the news push; the splash must forward both to main
        // navigation.
        start(SplashActivity::class.java, launch(SplashActivity::class.java, "type" to "2", "newsId" to "7"))
        var main = nextStarted()
        // Main navigation may already have been requested when the splash started, so the poll
        // runs only when it was not.
        waitFor("main navigation") { main = main ?: nextStarted(); main != null }
        assertEquals(MainActivityNavigation::class.java.name, main!!.component!!.className)
        assertEquals("2", main!!.getStringExtra("type"))

        start(MainActivityNavigation::class.java, main)
        // Main navigation opens news detail at once, with the news id passed under the app's own
        // extra key.
        val news = nextStarted()!!
        assertEquals(NewsDetailActivity::class.java.name, news.component!!.className)
        assertEquals("7", news.getStringExtra("com.cdbajadjoz.besoccer.app.extras.NewsId"))
    }

    @Test
    fun pushOfMatchOpensMatchDetailAndIncompletePushesOpenNothing() {
        // Type "1" needs both a match id and a year; both are passed on to match detail together
        // with a flag marking it as opened from a notification.
        start(MainActivityNavigation::class.java, launch(MainActivityNavigation::class.java, "type" to "1", "matchId" to "301", "year" to "2025"))
        val match = nextStarted()!!
        assertEquals(MatchDetailActivity::class.java.name, match.component!!.className)
        assertEquals("301", match.getStringExtra("com.cdbajadjoz.besoccer.app.extras.GameId"))
        assertEquals("2025", match.getStringExtra("com.cdbajadjoz.besoccer.app.extras.Year"))
        assertEquals(true, match.getBooleanExtra("com.cdbajadjoz.besoccer.app.extras.from_notification", false))

        // Each case lacks what its type needs: a match with no year, news with a blank id, an
        // unknown type, and no type at all.
        listOf(
            arrayOf("type" to "1", "matchId" to "301"),
            arrayOf("type" to "2", "newsId" to " "),
            arrayOf("type" to "news", "newsId" to "7"),
            arrayOf("newsId" to "7")
        ).forEach {
            start(MainActivityNavigation::class.java, launch(MainActivityNavigation::class.java, *it))
            // The joined pairs name the failing case in the assertion message.
            assertNull(it.joinToString(), nextStarted())
        }
    }
}
