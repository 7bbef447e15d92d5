/*
 * Robolectric tests for the matches list reached from the bottom navigation, and for the team
 * filter spinner. They also cover the team detail matches tab, the empty view for a team with no
 * matches, and MatchsUtils' status and score-or-hour texts. The helpers poll through waitFor like
 * the match detail tests, but take the recycler id as an argument. The matches tab uses
 * R.id.recycler_view, while MatchesTeamFragment uses R.id.recyclerView.
 */
package com.norvevik.besoccer.app.matches

import android.text.format.DateFormat
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.MatchsUtils
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.match_detail.view.MatchDetailActivity
import com.norvevik.besoccer.app.matches.view.MatchesFragment
import com.norvevik.besoccer.app.matches.view.MatchesTeamFragment
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.Match
import com.norvevik.besoccer.app.models.matches.MatchesHeader
import com.norvevik.besoccer.app.team_detail.view.TeamDetailActivity
import com.norvevik.besoccer.app.utils.stringFormatDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class MatchesTest : AppTest() {

    /**
     * Read on each access, so it is always the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun matchesTabGroupsByDayAndStartsAfterTheLastPlayedMatch() {
        val fragment = openMatchesTab()
        val items = items(fragment, R.id.recycler_view)

        // One header a day, each match under the header of its own day.
        val days = items.filterIsInstance<Match>().map { it.shedule }.distinct()
        assertEquals(days.size, items.count { it is MatchesHeader })
        var header: MatchesHeader? = null
        // Walks the list in order, keeping the most recent header; a match that comes before any
        // header makes header!! throw.
        for (item in items) {
            if (item is MatchesHeader) header = item
            // The schedule is reformatted from yyyy/MM/dd to "d MMMM yyyy" and must equal the
            // header's day, month and year joined by single spaces.
            if (item is Match) assertEquals(item.shedule.stringFormatDate("yyyy/MM/dd", "d MMMM yyyy"),
                    "${header!!.numbDay} ${header.month} ${header.year}")
        }
        // The list starts right after the last match under way or played: the next day's header.
        val start = items.indexOfLast { it is Match && it.status != -1 } + 1
        assertTrue(items[start] is MatchesHeader)
        // The list is scrolled so that this header is the first visible row.
        assertEquals(start, firstVisible(fragment, R.id.recycler_view))

        // A card shows names, hour, status text, competition and round; a click opens the match.
        val next = items[start + 1] as Match
        // No scrolling is done here; the row is reached because the list already shows start at
        // the top.
        val card = holder(fragment, R.id.recycler_view, start + 1)
        assertTrue(texts(card).containsAll(listOf(next.local, next.visitor,
                MatchsUtils.getResultOrHour(app.resources, next, DateFormat.is24HourFormat(app)),
                app.getString(R.string.status_game_before), next.competition)))
        // The round is rendered with a ":: " prefix.
        assertTrue(texts(card).contains(":: " + app.getString(R.string.round_x_abbr, next.round)))
        card.findViewById<View>(R.id.card_view).performClick()
        val opened = nextStarted()!!
        assertEquals(MatchDetailActivity::class.java.name, opened.component!!.className)
        // The extra under this key carries the match id of the card that was clicked.
        assertEquals(next.id, opened.getStringExtra("com.cdbajadjoz.besoccer.app.extras.GameId"))
    }

    @Test
    fun teamSpinnerListsATeamsMatchesUnderStatusHeadersAndAllReloads() {
        val fragment = openMatchesTab()
        val spinner = fragment.requireView().findViewById<Spinner>(R.id.sp_competition_spinner)
        // The spinner entries are Team objects; the first is the all-matches entry.
        val names = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as com.norvevik.besoccer.app.models.teams.Team).teamName }
        assertEquals(listOf(app.getString(R.string.all_matches), "Norvevik CF", "Norvevik CF B", "Norvevik CF Juvenil",
                "Norvevik CF Femenino"), names)

        // Index 2 picks the third entry in the list above, the B team.
        spinner.setSelection(2)
        // A team's list has no day headers, so their disappearance marks the reload.
        waitFor("the B team's matches") { items(fragment, R.id.recycler_view).none { it is MatchesHeader } }
        val items = items(fragment, R.id.recycler_view)
        // Status headers come in this order: finished, overtime, not started.
        assertEquals(listOf(R.string.status_game_end, R.string.status_game_overtime, R.string.status_game_before).map { app.getString(it) },
                items.filterIsInstance<GenericHeader>().map { it.title })
        // For each match, this takes the first side whose name has the club prefix; all of them
        // must be the B team.
        assertEquals(listOf("Norvevik CF B"), items.filterIsInstance<Match>().map { listOf(it.local, it.visitor) }
                .map { it.first { n -> n!!.startsWith("Norvevik") } }.distinct())
        // A team's list starts at its last finished match.
        assertEquals(items.indexOfLast { it is Match && it.status == 1 }, firstVisible(fragment, R.id.recycler_view))

        spinner.setSelection(0)
        waitFor("all matches again") { items(fragment, R.id.recycler_view).any { it is MatchesHeader } }
        // Going back to all matches leaves the spinner with the same number of entries.
        assertEquals(names.size, spinner.adapter.count)
    }

    @Test
    fun teamDetailMatchesTabListsTheTeamsMatches() {
        val team = start(TeamDetailActivity::class.java, TeamDetailActivity.newIntent(app, "3", "Norvevik CF Juvenil")).get()
        val tabs = team.findViewById<TabLayout>(R.id.sliding_tabs)
        waitFor("team tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == app.getString(R.string.page_matches) }
                .let { team.findViewById<ViewPager>(R.id.pager).currentItem = it }
        val fragment = waitForFragment<MatchesTeamFragment>(team)
        waitFor("team matches") { items(fragment, R.id.recyclerView).isNotEmpty() }
        // Status headers for this team come in this order: finished, half time, not started.
        assertEquals(listOf(R.string.status_game_end, R.string.status_game_half_time, R.string.status_game_before).map { app.getString(it) },
                items(fragment, R.id.recyclerView).filterIsInstance<GenericHeader>().map { it.title })
    }

    @Test
    fun aTeamWithoutMatchesShowsTheEmptyView() {
        val main = start(MainActivityNavigation::class.java).get()
        val fragment = MatchesTeamFragment.newInstance("999")
        // commitNow adds the fragment at once, so requireView works on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val empty = fragment.requireView().findViewById<View>(R.id.emptyView)
        waitFor("empty view") { empty.visibility == View.VISIBLE }
        // The empty view goes with an adapter holding no items.
        assertEquals(0, items(fragment, R.id.recyclerView).size)
    }

    @Test
    fun statusTextsAndScoreOrHour() {
        val res = ResourcesHelper(app)
        // Every other field is fixed, so only the status varies between calls.
        fun match(status: Int) = Match().apply { this.status = status; liveMinute = "67"; result = "1-1"; hour = "18"; minute = "30" }
        assertEquals(listOf(R.string.status_game_before, R.string.status_game_live, R.string.status_game_end, R.string.status_game_delay,
                R.string.status_game_overtime, R.string.status_game_penalties, R.string.status_game_half_time)
                .map { app.getString(it) }.mapIndexed { i, s -> if (i == 1) "$s 67'" else s },
                (-1..5).map { MatchsUtils.getStatusText(res, match(it)) })
        // Not started or delayed: the hour; otherwise the score, with the shoot-out when there is one.
        assertEquals("18:30", MatchsUtils.getResultOrHour(app.resources, match(-1), true))
        // Status 2, delayed, shows the hour as well.
        assertEquals("18:30", MatchsUtils.getResultOrHour(app.resources, match(2), true))
        // isNoHour replaces the hour with the "vs" text.
        assertEquals(app.getString(R.string.vs), MatchsUtils.getResultOrHour(app.resources, match(-1).apply { isNoHour = true }, true))
        // The result "1-1" is rendered with spaces around the dash.
        assertEquals("1 - 1", MatchsUtils.getResultOrHour(app.resources, match(1), true))
        // Status 4 puts the shoot-out score in parentheses between the two goal counts.
        assertEquals("1 (4-3) 1", MatchsUtils.getResultOrHour(app.resources, match(4).apply { penaltis1 = "4"; penaltis2 = "3" }, true))
    }

    private fun openMatchesTab(): MatchesFragment {
        val main = start(MainActivityNavigation::class.java).get()
        // Setting selectedItemId selects the Matches tab as a click on it would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_matches
        val fragment = waitForFragment<MatchesFragment>(main)
        waitFor("matches") { items(fragment, R.id.recycler_view).isNotEmpty() }
        return fragment
    }

    private inline fun <reified T : Fragment> waitForFragment(activity: FragmentActivity): T {
        var found: T? = null
        waitFor(T::class.java.simpleName) {
            // Only a view is required here, not resumed state.
            found = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    private fun recycler(fragment: Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    /**
     * The non-null cast throws if the recycler has no adapter yet; only null items fall back to an
     * empty list.
     */
    private fun items(fragment: Fragment, id: Int): List<GenericItem> = (recycler(fragment, id).adapter as RecyclerAdapter).items ?: emptyList()

    private fun firstVisible(fragment: Fragment, id: Int) =
            (recycler(fragment, id).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    private fun holder(fragment: Fragment, id: Int, position: Int): View {
        var view: View? = null
        // Unlike the match detail helper, this one never scrolls, so the row must already be laid
        // out.
        waitFor("row $position") { view = recycler(fragment, id).findViewHolderForAdapterPosition(position)?.itemView; view != null }
        return view!!
    }

    /**
     * Collects every TextView text under the view depth-first, the same way as the match detail
     * helper.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
