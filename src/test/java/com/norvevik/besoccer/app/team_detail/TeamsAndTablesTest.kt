package com.norvevik.besoccer.app.team_detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.home.ClassificationConference
import com.norvevik.besoccer.app.models.home.ClassificationRow
import com.norvevik.besoccer.app.models.teams.ClassificationInfo
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotificationModalFragment
import com.norvevik.besoccer.app.player_detail.view.PlayerDetailActivity
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationActivity
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationFragment
import com.norvevik.besoccer.app.team_detail.view.TeamDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TeamsAndTablesTest : AppTest() {

    /** Lays a list out tall enough to bind every row. */
    private fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 40000)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun list(root: View): RecyclerView = root.findViewById(R.id.recyclerView)

    @Test
    fun teamsTabOpensTeamDetailWithSquadBellAndPlayer() {
        val main = start(MainActivityNavigation::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_teams
        waitFor("the teams") { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val teams = laidOut(main.findViewById(R.id.recyclerView))
        assertEquals(listOf("Norvevik CF", "Primera Federacion"), texts(teams.getChildAt(0)))
        teams.getChildAt(0).performClick()
        val intent = nextStarted()!!
        assertEquals(TeamDetailActivity::class.java.name, intent.component!!.className)

        val detail = start(TeamDetailActivity::class.java, intent).get()
        val pager = detail.findViewById<ViewPager>(R.id.pager)
        waitFor("the team") { pager.adapter != null }
        val res = detail.resources
        assertEquals(listOf(R.string.page_squad, R.string.page_matches, R.string.page_classification).map { res.getString(it) },
                (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        val bell = shadowOf(detail).optionsMenu.findItem(R.id.action_notif)
        assertTrue(bell.isVisible)
        shadowOf(detail).clickMenuItem(R.id.action_notif)
        waitFor("the alert sheet") { detail.supportFragmentManager.findFragmentByTag(NotificationModalFragment::class.java.simpleName) != null }

        pager.currentItem = 0
        waitFor("the squad") { detail.supportFragmentManager.fragments.any { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null } }
        val squadRoot = detail.supportFragmentManager.fragments.first { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.recyclerView) != null }.view!!
        val squad = texts(laidOut(list(squadRoot)))
        println(squad)
        val player = laidOut(list(squadRoot)).findViewById<View>(R.id.player_team_rl_cell)
        player.performClick()
        val toPlayer = nextStarted()!!
        assertEquals(PlayerDetailActivity::class.java.name, toPlayer.component!!.className)
        assertEquals(null, toPlayer.getStringExtra("com.cdbajadjoz.besoccer.app.extras.Year"))
        assertTrue(toPlayer.getStringExtra("com.cdbajadjoz.besoccer.app.extras.imageId")!!.startsWith("http"))

        val pd = start(PlayerDetailActivity::class.java, toPlayer).get()
        val pdPager = pd.findViewById<ViewPager>(R.id.pager)
        waitFor("the player") { pdPager.adapter != null }
        println(texts(pd.window.decorView))
        assertEquals(listOf(R.string.path, R.string.page_stats).map { res.getString(it) },
                (0 until pdPager.adapter!!.count).map { pdPager.adapter!!.getPageTitle(it).toString() })
    }

    private fun table(league: String, year: String, group: String, round: String, name: String): Pair<Activity, List<Any>> {
        val a = start(ClassificationActivity::class.java, ClassificationActivity.newIntent(RuntimeEnvironment.getApplication(),
                league, year, group, round, name, "2025/11/02")).get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the table") { rv.adapter?.itemCount ?: 0 > 0 }
        val f = a.supportFragmentManager.fragments.first { it is ClassificationFragment } as ClassificationFragment
        return a to (0 until rv.adapter!!.itemCount).map { f.classficatioAdapter!!.getItem(it) }
    }

    @Test
    fun tableShowsTheCompetitionItWasOpenedForWithLegends() {
        val (a, items) = table("2001", "2025", "1", "11", "Primera Federacion - Grupo 1")
        println(texts(laidOut(a.findViewById(R.id.recyclerView))))
        assertTrue(items[0] is ClassificationInfo)
        assertTrue(items[1] is GenericHeader)
        val rows = items.filterIsInstance<ClassificationRow>()
        assertEquals(10, rows.size)
        assertEquals("Norvevik CF", rows[0].team)
    }

    @Test
    fun conferencesEachGetTheirHeader() {
        val (a, items) = table("2003", "2025", "4", "9", "Division de Honor Juvenil - Grupo 4")
        println(texts(laidOut(a.findViewById(R.id.recyclerView))))
        println(items.map { it.javaClass.simpleName })
        assertEquals(listOf("North conference", "South conference"), items.filterIsInstance<ClassificationConference>().map { it.name })
    }
}
