/*
 * Covers push notification settings and delivery: the notifications screen, the per-team alert
 * sheet reached from several screens, the messaging service that posts notifications, and the
 * share action receiver. Each settings test starts with a fresh device token stored in
 * preferences, so alerts saved on the API by other tests are not seen. Saves are then confirmed by
 * querying the API directly with that token. View helpers walk the visible view tree for texts,
 * find a TextView by its text and reach the checkbox beside it. The sheet helpers look up
 * NotificationModalFragment by its class-name tag in whichever fragment manager holds it.
 */
package com.norvevik.besoccer.app.notifications

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.fcm.MyFirebaseMessagingService
import com.norvevik.besoccer.app.fcm.NotificationActionsReceiver
import com.norvevik.besoccer.app.fcm.RegsiterTokenService
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.more_menu.view.MenuFragment
import com.norvevik.besoccer.app.news.view.detail.NewsDetailActivity
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotificationModalFragment
import com.norvevik.besoccer.app.notifications.teams_notifications.view.TeamsWithNotificationActivity
import com.norvevik.besoccer.app.notifications.view.NotificationActivity
import com.norvevik.besoccer.app.notifications.view.NotificationHomeFragment
import com.norvevik.besoccer.app.splash.view.SplashActivity
import com.norvevik.besoccer.app.team_detail.view.TeamDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w411dp-h891dp")
class NotificationsTest : AppTest() {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** A device token of its own, as Firebase would have handed the app. */
    private fun newDevice(): String =
        ("tok-" + System.nanoTime()).also { SharedPreferenceHelper(app).putString("device_token", it) }

    /**
     * Collects the text of every shown TextView, depth first. A hidden view or hidden parent
     * contributes nothing, so the checks see only what is on screen.
     */
    private fun texts(v: View?): List<String> = when {
        v == null || !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth first, whose text matches exactly. Unlike texts it does
     * not check visibility.
     */
    private fun find(v: View?, text: String): View? = when {
        v == null -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The checkbox on the row titled [title]. */
    private fun box(root: View?, title: String): CheckBox =
        (find(root, title)!!.parent as View).findViewById(R.id.notification_cb_option)

    /** Asks the API replacement directly, as a second device would. */
    private fun api(query: String) = java.net.URL(apiUrl() + "/scripts/api/api.php?" + query).readText()

    /**
     * Null until the sheet is added and again once it is removed, which the close checks wait for.
     */
    private fun sheet(fm: FragmentManager) = fm.findFragmentByTag(NotificationModalFragment::class.java.simpleName) as DialogFragment?

    private fun sheet(a: AppCompatActivity) = sheet(a.supportFragmentManager)

    /**
     * The sheet's view is the decor view of its dialog window, and null while no dialog exists.
     */
    private fun sheetView(fm: FragmentManager): View? = sheet(fm)?.dialog?.window?.decorView

    private fun sheetView(a: AppCompatActivity): View? = sheetView(a.supportFragmentManager)

    @Test
    fun moreOptionOpensNotificationsWithEmptyTeamsAndSavesAnOtherNotification() {
        newDevice()
        val main = start(MainActivityNavigation::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_more
        var more: RecyclerView? = null
        // The More menu loads its options asynchronously, so each try looks the list up again
        // until it has more than ten rows.
        waitFor("the more menu") {
            more = main.supportFragmentManager.findFragmentByTag(MenuFragment::class.java.simpleName)?.view?.findViewById(R.id.recycler_view)
            (more?.adapter?.itemCount ?: 0) > 10
        }
        // The Notifications option is near the bottom, so the list is scrolled to its last row
        // before searching for the title.
        more!!.scrollToPosition(more!!.adapter!!.itemCount - 1)
        waitFor("the notifications option") { find(more, "Notifications") != null }
        var row = find(more, "Notifications")!!
        // The match is the title TextView. Parents are climbed up to the row's root, which takes
        // the click.
        while (row.id != R.id.root_view) row = row.parent as View
        row.performClick()
        // Several activities may have started since the main screen opened. The tap's own start is
        // the last one.
        val opened = generateSequence { nextStarted() }.last()
        assertEquals(NotificationActivity::class.java.name, opened.component!!.className)

        val screen = start(NotificationActivity::class.java, opened).get()
        waitFor("the alerts") { "News" in texts(screen.window.decorView) }
        val shown = texts(screen.window.decorView)
        assertTrue(shown.containsAll(listOf("Teams you follow", "You have no active notifications", "Other notifications")))

        // For a fresh token every box starts clear, so this click turns the News alert on, and the
        // toast confirms the save.
        box(screen.window.decorView, "News").performClick()
        waitFor("the saved toast") { ShadowToast.getTextOfLatestToast() == "Notifications saved." }

        // A second instance of the screen loads the saved state again: News is on, and Promotions,
        // never touched, is off.
        val again = start(NotificationActivity::class.java).get()
        waitFor("the alerts again") { "News" in texts(again.window.decorView) }
        assertTrue(box(again.window.decorView, "News").isChecked)
        assertFalse(box(again.window.decorView, "Promotions").isChecked)
    }

    @Test
    fun teamsWithNotificationsOpenTheSheetAndTheChangeShowsOnTheNotificationsScreen() {
        val token = newDevice()
        val home = start(NotificationActivity::class.java)
        waitFor("the alerts") { "News" in texts(home.get().window.decorView) }
        home.get().findViewById<View>(R.id.fab).performClick()
        // The floating button starts the teams screen for a result, which is fed back to the home
        // screen further down.
        val forResult = shadowOf(home.get()).nextStartedActivityForResult
        assertEquals(TeamsWithNotificationActivity::class.java.name, forResult.intent.component!!.className)

        val teams = start(TeamsWithNotificationActivity::class.java, forResult.intent).get()
        waitFor("the teams") { "Norvevik CF B" in texts(teams.window.decorView) }
        assertFalse("Norvevik CF Femenino" in texts(teams.window.decorView))
        (find(teams.window.decorView, "Norvevik CF B")!!.parent as View).performClick()
        waitFor("the sheet") { "Goals" in texts(sheetView(teams)) }
        assertTrue("Norvevik CF B" in texts(sheetView(teams)))

        box(sheetView(teams), "Goals").performClick()
        // The box's change reaches the API before the save button is pressed, and polling the API
        // with the token proves it.
        waitFor("the edit") { "Goals" in api("req=club_alerts_token&token=$token") }
        sheetView(teams)!!.findViewById<View>(R.id.notification_bt_save).performClick()
        waitFor("the sheet to close") { sheet(teams) == null }
        // Saving closes the sheet and finishes the teams screen with RESULT_OK. Passing that
        // result to the home screen below makes it show the newly followed team.
        assertEquals(Activity.RESULT_OK, shadowOf(teams).resultCode)

        shadowOf(home.get()).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        waitFor("the followed team") { "Norvevik CF B" in texts(home.get().window.decorView) }
        assertTrue("Goals" in texts(home.get().window.decorView))
    }

    @Test
    fun aFollowedTeamsTapOpensItsSheetAndTheSavedToggleReloadsTheList() {
        val token = newDevice()
        // Seeds an active goals alert for this token on the API before the screen loads, so the
        // team is listed as followed.
        api("req=club_alert_edit&token=$token&active=true&topic=en_team_goals_2")
        val screen = start(NotificationActivity::class.java).get()
        waitFor("the followed team") { "Norvevik CF B" in texts(screen.window.decorView) }
        var row = find(screen.window.decorView, "Norvevik CF B")!!
        // The clickable area is an ancestor of the title, found by climbing parents until its id
        // matches.
        while (row.id != R.id.click_area) row = row.parent as View
        row.performClick()
        // Opened from this screen, the sheet lives in the child fragment manager of
        // NotificationHomeFragment, not in the activity's.
        val settings = screen.supportFragmentManager.findFragmentByTag(NotificationHomeFragment::class.java.simpleName)!!.childFragmentManager
        waitFor("the sheet") { "Cards" in texts(sheetView(settings)) }

        box(sheetView(settings), "Cards").performClick()
        waitFor("the edit") { "Cards" in api("req=club_alerts_token&token=$token") }
        sheetView(settings)!!.findViewById<View>(R.id.notification_bt_save).performClick()
        // After saving, the list reloads and the team's row names both alert kinds in order,
        // joined by a comma.
        waitFor("the list reloaded") { "Goals, Cards" in texts(screen.window.decorView) }
    }

    @Test
    fun aReloadThatFailsLeavesNoRowsOfTheLastLoad() {
        newDevice()
        // After pointAt, the app's requests go through way. Stopping it after the first load is
        // what makes the reload below fail.
        val way = relay()
        pointAt(way)
        val screen = start(NotificationActivity::class.java).get()
        waitFor("the alerts") { "News" in texts(screen.window.decorView) }
        way.stop(0)
        val settings = screen.supportFragmentManager.findFragmentByTag(NotificationHomeFragment::class.java.simpleName) as NotificationHomeFragment
        settings.onModifyNotification()
        waitFor("the empty view") { screen.findViewById<View>(R.id.emptyView).isShown }
        // The failed reload must also drop the rows of the first load, not just show the empty
        // view over them.
        assertEquals(0, settings.recyclerAdapter!!.itemCount)
    }

    @Test
    fun teamDetailBellSheetSwitchesAllEventsAndKeepsThem() {
        val token = newDevice()
        val team = start(TeamDetailActivity::class.java, TeamDetailActivity.newIntent(app, "3", "Norvevik CF Juvenil")).get()
        // The bell is a menu item, so a stand-alone menu item is passed straight to
        // onOptionsItemSelected instead of opening the menu.
        team.onOptionsItemSelected(RoboMenuItem(R.id.action_notif))
        waitFor("the sheet") { "Lineups" in texts(sheetView(team)) }
        assertFalse(box(sheetView(team), "Goals").isChecked)

        box(sheetView(team), "All events").performClick()
        // Checking All events turns on each of the six kinds, and the API then records All events
        // for the token.
        waitFor("every kind on") { listOf("Match start", "Goals", "Cards", "Half time", "Full time", "Lineups").all { box(sheetView(team), it).isChecked } }
        waitFor("all saved") { "All events" in api("req=club_alerts_token&token=$token") }
        box(sheetView(team), "Cards").performClick()
        // Clearing any single kind, here Cards, clears All events too. The API then lists the
        // remaining kinds one by one, which the wait on Half time detects.
        waitFor("all events off") { !box(sheetView(team), "All events").isChecked }
        waitFor("cards off") { "Half time" in api("req=club_alerts_token&token=$token") }
        sheetView(team)!!.findViewById<View>(R.id.notification_bt_save).performClick()
        waitFor("the sheet to close") { sheet(team) == null }

        val home = start(NotificationActivity::class.java).get()
        waitFor("the followed team") { "Norvevik CF Juvenil" in texts(home.window.decorView) }
        // The followed team's summary lists the five kinds left, in the sheet's order, without
        // Cards.
        assertTrue("Match start, Goals, Half time, Full time, Lineups" in texts(home.window.decorView))
    }

    /**
     * A new service is created for each message, and the time-based message id keeps messages
     * distinct.
     */
    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("club@fcm.googleapis.com").setMessageId("m" + System.nanoTime()).setData(data).build())
    }

    private fun lastNotification() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()

    @Test
    fun newsPushIsShownOnItsChannelOpensTheNewsAndSharesTheLink() {
        // A news push with a link goes to the news channel and gets exactly one action, the share.
        push(mapOf("type" to "2", "newsId" to "7001", "title" to "Club news", "message" to "Back to work", "link" to "https://norvevik.example/n/7001"))
        val n = lastNotification()
        assertEquals("club_channel_news_03", n.channelId)
        assertEquals("Club news", n.extras.getString("android.title"))
        assertEquals("Back to work", n.extras.getCharSequence("android.text").toString())
        assertEquals(1, n.actions.size)

        // The tap goes through the splash screen, which starts the main screen, which in turn
        // starts the news detail.
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        start(SplashActivity::class.java, tap)
        var main = nextStarted()
        // The splash may start the main screen only later, so the wait keeps the first intent it
        // finds instead of losing it to a later read.
        waitFor("main navigation") { main = main ?: nextStarted(); main != null }
        assertEquals(MainActivityNavigation::class.java.name, main!!.component!!.className)
        start(MainActivityNavigation::class.java, main)
        val news = generateSequence { nextStarted() }.first { it.component!!.className != MainActivityNavigation::class.java.name }
        assertEquals(NewsDetailActivity::class.java.name, news.component!!.className)
        // The news id is looked for among all extra values rather than under one key.
        assertTrue("7001" in news.extras!!.keySet().map { news.extras!!.get(it).toString() })

        val share = shadowOf(n.actions[0].actionIntent).savedIntent
        NotificationActionsReceiver().onReceive(app, share)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The receiver starts the chooser from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Club news", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://norvevik.example/n/7001"))
    }

    @Test
    fun matchPushesStayApartOpenTheMatchAndHaveNoShare() {
        push(mapOf("id" to "41", "type" to "1", "matchId" to "5006", "year" to "2025", "title" to "Goal!", "message" to "Norvevik 1-0"))
        push(mapOf("id" to "42", "type" to "1", "matchId" to "5006", "year" to "2025", "title" to "Goal!", "message" to "Norvevik 2-0"))
        // Two pushes with different ids for the same match stay as two notifications rather than
        // one replacing the other.
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        val n = lastNotification()
        assertEquals("club_channel_matches_02", n.channelId)
        // These pushes carry no link, and no share action is added.
        assertTrue(n.actions.isNullOrEmpty())
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals("1", tap.getStringExtra("type"))
        assertEquals("5006", tap.getStringExtra("matchId"))
        assertEquals("2025", tap.getStringExtra("year"))
    }

    @Test
    fun pushesWithoutAnIdStayApart() {
        push(mapOf("type" to "1", "matchId" to "5006", "title" to "Goal!", "message" to "Norvevik 1-0"))
        // The pause keeps the two pushes from arriving within the same millisecond.
        Thread.sleep(5)
        push(mapOf("type" to "1", "matchId" to "5006", "title" to "Goal!", "message" to "Norvevik 2-0"))
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun twoMatchPushesEachShareTheirOwnText() {
        push(mapOf("id" to "51", "type" to "1", "matchId" to "5006", "title" to "Goal!", "message" to "Norvevik 1-0", "link" to "https://norvevik.example/m/5006"))
        val first = lastNotification()
        push(mapOf("id" to "52", "type" to "1", "matchId" to "5006", "title" to "Goal!", "message" to "Norvevik 2-0", "link" to "https://norvevik.example/m/5006"))
        for ((n, score) in listOf(first to "1-0", lastNotification() to "2-0")) {
            NotificationActionsReceiver().onReceive(app, shadowOf(n.actions[0].actionIntent).savedIntent)
            // Each share text starts with the title, a dash and that push's own message: Goal! -
            // Norvevik 1-0. for the first and 2-0 for the second. This shows the first
            // notification kept its own text.
            assertTrue(nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Goal! - Norvevik $score."))
        }
    }

    @Test
    fun newTokenMakesTheChannelsAndRegistersTokenWithTheOldOne() {
        val prefs = SharedPreferenceHelper(app)
        val old = newDevice()
        api("req=club_alert_edit&token=$old&active=true&topic=en_global_club")
        // Clearing the update time lets the test tell when the registration service has run.
        prefs.putString("last_updated_device_token", null)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The new token is the old one with a prefix, so both can be asked of the API afterwards.
        service.onNewToken("new-" + old)

        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("club_channel_matches_02"))
        assertNotNull(manager.getNotificationChannel("club_channel_news_03"))
        // The old token is handed to RegsiterTokenService in an extra, and the new token replaces
        // it in preferences.
        val register = shadowOf(service).nextStartedService
        assertEquals(RegsiterTokenService::class.java.name, register.component!!.className)
        assertEquals(old, register.getStringExtra("com.cdbajadjoz.besoccer.app.extras.token_old"))
        assertEquals("new-$old", prefs.getString("device_token", null))

        // Runs the registration service by hand. It records the update time once done, which the
        // wait watches.
        Robolectric.buildService(RegsiterTokenService::class.java, register).create().startCommand(0, 1)
        waitFor("the update time") { prefs.getString("last_updated_device_token", null) != null }
        // The club information alert saved under the old token now shows as active for the new
        // one.
        assertTrue(api("req=club_alerts_token&token=new-$old").contains("\"key\":\"club\",\"title\":\"Club information\",\"isActive\":true"))
    }
}
