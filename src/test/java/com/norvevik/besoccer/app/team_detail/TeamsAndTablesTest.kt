/*
 * Robolectric tests that drive the app against the API replacement, following the teams tab, the
 * team detail pager, the squad list, the player detail and the classification tables. Each test
 * starts an activity, then uses waitFor to run the main thread until the data arrives. It then
 * lays the list out with laidOut before reading rows, view holders or texts. The helpers team,
 * page and table bundle those steps. Every count, name and id asserted is what the replacement
 * serves, so changing its data means changing these expectations.
 */
package com.norvevik.besoccer.app.team_detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.models.teams.EmployeeRole
import com.norvevik.besoccer.app.models.teams.LegendInfo
import com.norvevik.besoccer.app.models.teams.SquadRole
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.models.home.ClassificationConference
import com.norvevik.besoccer.app.models.home.ClassificationRow
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotificationModalFragment
import com.norvevik.besoccer.app.player_detail.view.PlayerDetailActivity
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationActivity
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationFragment
import com.norvevik.besoccer.app.team_detail.view.TeamDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Inherits the setup that points the app at the API replacement before each test and stops Koin
 * afterwards.
 */
class TeamsAndTablesTest : AppTest() {

    /** Lays a list out tall enough to bind every row. */
    private fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
        // A fixed 40000 px height makes the RecyclerView bind a view holder for every row, not
        // just those that fit a screen. Without it, findViewHolderForAdapterPosition returns null
        // for rows further down, and texts misses them.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 40000)
    }

    /**
     * Walks the tree depth first in child order, so take(n) checks the top rows. Only a TextView's
     * own visibility is checked, not its parents'. Empty texts are skipped.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun list(root: View): RecyclerView = root.findViewById(R.id.recyclerView)

    /**
     * The pager's adapter is set only once the team has loaded, so waiting for it means the tabs
     * exist.
     */
    private fun team(id: String, name: String): TeamDetailActivity {
        val detail = start(TeamDetailActivity::class.java, TeamDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id, name)).get()
        waitFor("the team") { detail.findViewById<ViewPager>(R.id.pager).adapter != null }
        return detail
    }

    /** The list of the pager's page [page] once it is shown. */
    private fun page(detail: TeamDetailActivity, page: Int): Pair<Fragment, RecyclerView> {
        val pager = detail.findViewById<ViewPager>(R.id.pager)
        // The fragment is chosen by state, not by position: the first fragment in the manager that
        // is resumed and whose list already has items.
        pager.currentItem = page
        var shown: Fragment? = null
        waitFor("page $page") {
            shown = detail.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
            shown != null
        }
        // Layout happens only after the items have arrived, so every bound row holds data.
        return shown!! to laidOut(shown!!.requireView().findViewById(R.id.recyclerView))
    }

    @Test
    fun teamsTabShowsEachTeamAndOpensItsDetail() {
        val main = start(MainActivityNavigation::class.java).get()
        // Selecting the bottom navigation item switches to the teams screen the same way a tap
        // would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_teams
        waitFor("the teams") { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val teams = laidOut(main.findViewById(R.id.recyclerView))
        assertEquals(4, teams.adapter!!.itemCount)
        // After layout, child 1 is the second row. Its visible texts are the team name followed by
        // its league.
        assertEquals(listOf("Norvevik CF B", "Tercera Federacion"), texts(teams.getChildAt(1)))
        teams.getChildAt(1).findViewById<View>(R.id.teamCardViewClickArea).performClick()
        // nextStarted reads Robolectric's record of started intents, so the team detail is
        // checked, not launched.
        val intent = nextStarted()!!
        assertEquals(TeamDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("2", intent.getStringExtra("com.cdbajadjoz.besoccer.app.extras.id"))
    }

    @Test
    fun teamDetailHasItsTabsAndTheBellOpensTheAlertSheet() {
        val detail = team("12219", "Norvevik CF")
        val pager = detail.findViewById<ViewPager>(R.id.pager)
        // Tab titles are compared with the string resources in order: squad, matches,
        // classification.
        assertEquals(listOf(R.string.page_squad, R.string.page_matches, R.string.page_classification).map { detail.getString(it) },
                (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // Team 12219 opens on page 1 (matches), while team 4 below opens on page 0.
        assertEquals(1, pager.currentItem)
        val bell = detail.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_notif)
        assertTrue(bell.isVisible)
        // The bell is dispatched straight to onOptionsItemSelected. The sheet is then found by the
        // tag of its class's simple name.
        detail.onOptionsItemSelected(bell)
        waitFor("the alert sheet") { detail.supportFragmentManager.findFragmentByTag(NotificationModalFragment::class.java.simpleName) != null }

        val women = team("4", "Norvevik CF Femenino")
        assertEquals(0, women.findViewById<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun squadTabShowsRolesAndStaffAndOpensPlayerDetail() {
        val (fragment, list) = page(team("12219", "Norvevik CF"), 0)
        val items = (0 until list.adapter!!.itemCount).map { (list.adapter as RecyclerAdapter).getItem(it) }
        // One SquadRole per group with its player count: 3, 7, 7, 5. The list ends with the staff
        // entry holding 6 employees.
        assertEquals(listOf(3, 7, 7, 5), items.filterIsInstance<SquadRole>().map { it.numPlayers })
        assertEquals(6, (items.last() as EmployeeRole).numEmployees)
        val shown = texts(list)
        // The first row gives the role's count and name. The first player's texts follow.
        assertEquals(listOf("3", "Goalkeepers", "1", "Mario C.", "4", "1"), shown.take(6))
        assertTrue(shown.containsAll(listOf("7", "Defenders", "Midfielders", "5", "Forwards", fragment.getString(R.string.technical_staff), "Head coach")))

        // findViewById returns the first matching cell in depth-first order, which is the first
        // goalkeeper (id 1001).
        list.findViewById<View>(R.id.player_team_rl_cell).performClick()
        val toPlayer = nextStarted()!!
        assertEquals(PlayerDetailActivity::class.java.name, toPlayer.component!!.className)
        assertEquals("1001", toPlayer.getStringExtra("com.cdbajadjoz.besoccer.app.extras.id"))
        // The squad passes no season to the player detail, but it does pass an image id that ends
        // in ".png".
        assertEquals(null, toPlayer.getStringExtra("com.cdbajadjoz.besoccer.app.extras.Year"))
        assertTrue(toPlayer.getStringExtra("com.cdbajadjoz.besoccer.app.extras.imageId")!!.endsWith(".png"))
    }

    @Test
    fun playerDetailShowsHeaderCareerAndStats() {
        // The last two arguments are given as null.
        val pd = start(PlayerDetailActivity::class.java, PlayerDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1001", "Mario C.", null, null)).get()
        val pager = pd.findViewById<ViewPager>(R.id.pager)
        waitFor("the player") { pager.adapter != null }
        assertEquals(listOf(R.string.path, R.string.page_stats).map { pd.getString(it) },
                (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // The pager appears before the career data does, so this waits separately for a resumed
        // fragment whose list has rows.
        waitFor("the career") { pd.supportFragmentManager.fragments.any { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 } }
        assertEquals("Mario C.", pd.findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).title)
        val shown = texts(pd.window.decorView)
        // The header's first four texts: number, position, age and height.
        assertEquals(listOf("1", "Goalkeeper", "31 years", "181 cm"), shown.take(4))
        assertTrue(shown.containsAll(listOf("2021/22", "Real Ostra", "1153", "Total", "68", "Matches played", "Minutes played", "147")))
    }

    @Test
    fun classificationTabHighlightsTheTeam() {
        val (fragment, list) = page(team("12219", "Norvevik CF"), 2)
        // Rows are read through the fragment's own adapter (named classficatioAdapter). Only
        // ClassificationRow items are kept, dropping the info, header and legend items.
        val rows = (fragment as ClassificationFragment).let { f -> (0 until list.adapter!!.itemCount).map { f.classficatioAdapter!!.getItem(it) } }
                .filterIsInstance<ClassificationRow>()
        // Exactly one row is featured for team 12219.
        assertEquals(listOf("Norvevik CF"), rows.filter { it.isFeatured("12219") }.map { it.team })
        val items = (0 until list.adapter!!.itemCount).map { fragment.classficatioAdapter!!.getItem(it) }
        // Finds an item's adapter position with indexOf, then reads the plain color of one view's
        // background. The cast fails if that background is not a ColorDrawable.
        fun color(item: Any, id: Int) = (list.findViewHolderForAdapterPosition(items.indexOf(item))!!.itemView.findViewById<View>(id).background as ColorDrawable).color
        // The featured row's background uses colorPrimary. The first row's mark uses legend1 and
        // the last row's mark uses legend6.
        assertEquals(fragment.resources.getColor(R.color.colorPrimary, null), color(rows.first { it.team == "Norvevik CF" }, R.id.classificationLlBg))
        assertEquals(fragment.resources.getColor(R.color.legend1, null), color(rows[0], R.id.classificationViewMark))
        assertEquals(fragment.resources.getColor(R.color.legend6, null), color(rows.last(), R.id.classificationViewMark))
    }

    private fun table(league: String, year: String, group: String, round: String, name: String): Pair<RecyclerView, List<Any>> {
        // Opens a standalone table for the given league, year, group, round and name, with a date
        // string passed as the last argument.
        val a = start(ClassificationActivity::class.java, ClassificationActivity.newIntent(RuntimeEnvironment.getApplication(),
                league, year, group, round, name, "2025/11/02")).get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the table") { rv.adapter?.itemCount ?: 0 > 0 }
        val f = a.supportFragmentManager.fragments.first { it is ClassificationFragment } as ClassificationFragment
        // Returns the laid-out list together with its items in adapter order.
        return laidOut(rv) to (0 until rv.adapter!!.itemCount).map { f.classficatioAdapter!!.getItem(it) }
    }

    @Test
    fun tableFromHomeIsTheCompetitionItWasOpenedForWithMarksAndLegends() {
        val (list, items) = table("2004", "2025", "2", "8", "Segunda Federacion Femenina - Grupo 2")
        // The title joins the name and round as "name :: R8", followed by the column headers #,
        // Team and Pts.
        assertEquals(listOf("Segunda Federacion Femenina - Grupo 2 :: R8", "#", "Team", "Pts"), texts(list).take(4))
        assertEquals(listOf("ClassificationInfo", "GenericHeader"), items.take(2).map { it.javaClass.simpleName })
        val rows = items.filterIsInstance<ClassificationRow>()
        assertEquals(6, rows.size)
        assertTrue(rows.any { it.team == "Norvevik CF Femenino" })
        val legends = items.filterIsInstance<LegendInfo>()
        assertEquals(listOf("Promotion", "Relegation"), legends.map { it.title })
        // With two legends, first is true only on the first one and last only on the second.
        assertEquals(listOf(true, false), legends.map { it.first })
        assertEquals(listOf(false, true), legends.map { it.last })
        assertTrue(texts(list).containsAll(listOf("Legend", "Promotion", "Relegation")))

        // The club's own league, as home's table section opens it: the club's row is marked.
        val (own, ownItems) = table("2001", "2025", "1", "11", "Primera Federacion - Grupo 1")
        // Here the club's row is found by its background color, since this table is opened without
        // a team id.
        val marked = ownItems.filterIsInstance<ClassificationRow>().filter {
            (own.findViewHolderForAdapterPosition(ownItems.indexOf(it))!!.itemView.findViewById<View>(R.id.classificationLlBg).background as ColorDrawable).color ==
                    own.resources.getColor(R.color.colorPrimary, null)
        }
        assertEquals(listOf("Norvevik CF"), marked.map { it.team })
    }

    @Test
    fun conferencesEachGetTheirHeaderAndRanking() {
        // Each conference gets its own ClassificationConference item, header and four rows. All
        // the legend rows come after the last conference.
        val (_, items) = table("2003", "2025", "4", "9", "Division de Honor Juvenil - Grupo 4")
        val kinds = items.map { it.javaClass.simpleName }
        val conference = listOf("ClassificationConference", "GenericHeader") + List(4) { "ClassificationRow" }
        assertEquals(listOf("ClassificationInfo") + conference + conference + List(3) { "LegendInfo" }, kinds)
        assertEquals(listOf("North conference", "South conference"), items.filterIsInstance<ClassificationConference>().map { it.name })
        // Positions restart at 1 in each conference.
        assertEquals(listOf("1", "2", "3", "4", "1", "2", "3", "4"), items.filterIsInstance<ClassificationRow>().map { it.position })
    }
}
