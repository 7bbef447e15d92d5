/*
 * Robolectric tests for the match detail screen. Each opens MatchDetailActivity for a fixture
 * match id and checks the header, the tab order and the selected tab. They also check that only a
 * live match reloads on a timer, and what each tab's RecyclerView holds and renders. Data arrives
 * asynchronously, so the helpers poll through waitFor. open waits for tabs, tab selects by title,
 * and current waits for a resumed fragment with a view. items reads the RecyclerAdapter's list,
 * and holder scrolls until the asked-for row is bound.
 */
package com.norvevik.besoccer.app.match_detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.match_detail.events.view.EventsFragment
import com.norvevik.besoccer.app.match_detail.events.view.EventsLegendDialog
import com.norvevik.besoccer.app.match_detail.historical.view.MatchHistoricalFragment
import com.norvevik.besoccer.app.match_detail.info.view.InfoFragment
import com.norvevik.besoccer.app.match_detail.lineups.view.LineupFragment
import com.norvevik.besoccer.app.match_detail.livegame.view.LiveGameFragment
import com.norvevik.besoccer.app.match_detail.statistics.view.MatchStatisticsFragment
import com.norvevik.besoccer.app.match_detail.view.MatchDetailActivity
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.BetBanner
import com.norvevik.besoccer.app.models.lineups.LineupField
import com.norvevik.besoccer.app.models.lineups.PlayerLineupDouble
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.EventInfo
import com.norvevik.besoccer.app.models.match_detail.HeadToHeadInfo
import com.norvevik.besoccer.app.models.match_detail.HistoricalHeader
import com.norvevik.besoccer.app.models.match_detail.HistoricalMatchDouble
import com.norvevik.besoccer.app.models.match_detail.LiveGame
import com.norvevik.besoccer.app.models.match_detail.Match2to2
import com.norvevik.besoccer.app.models.match_detail.MatchInfo
import com.norvevik.besoccer.app.models.match_detail.MatchInfoTicket
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper
import com.norvevik.besoccer.app.models.match_detail.StatisticsHeader
import com.norvevik.besoccer.app.models.match_detail.StatisticsUIModel
import com.norvevik.besoccer.app.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MatchDetailTest : AppTest() {

    /**
     * A getter, so every access fetches the application Robolectric set up for the running test
     * instead of one captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun headerAndTheAnswersTabsWithTheActiveOneSelected() {
        val detail = open("5006")
        val tabs = detail.findViewById<TabLayout>(R.id.sliding_tabs)
        // Titles are resolved from string resources, so the expected order holds under whatever
        // locale the test runs in.
        assertEquals(listOf(R.string.page_info, R.string.page_lineups, R.string.page_events, R.string.page_stats, R.string.page_live,
                R.string.page_historical).map { app.getString(it) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Index 2 in the list above is page_events, so a finished match opens on its events tab.
        assertEquals(2, tabs.selectedTabPosition)
        // This confirms the selected page actually came up resumed with a view, not just that the
        // tab is marked.
        current<EventsFragment>(detail)
        assertEquals("Norvevik CF", text(detail, R.id.matchdetailTvLocalName))
        assertEquals("SD Ribera", text(detail, R.id.matchdetailTvVisitorName))
        assertEquals("1 - 0", text(detail, R.id.matchdetailTvResultorDate))
        assertEquals(app.getString(R.string.status_game_end), text(detail, R.id.matchdetailTvLiveInfo))
        assertTrue(text(detail, R.id.matchdetailTvLeague).contains("10"))
    }

    @Test
    fun aLiveMatchReloadsOnceAMinuteAndAFinishedOneDoesNot() {
        val live = open("5008")
        val before = current<Fragment>(live)
        // Idling the main looper advances its fake clock: 50 seconds in, the same fragment
        // instance must still be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
        assertSame(before, current<Fragment>(live))
        // Eleven more seconds make 61 in total, so a reload due once a minute falls inside this
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The identity check (!==) is used because a reload shows up as a new fragment instance.
        waitFor("the reload") { current<Fragment>(live) !== before }

        val finished = open("5006")
        val shown = current<Fragment>(finished)
        // 70 seconds covers more than one reload period, so a timer would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        // The real sleep gives work on background threads, which the fake clock does not advance,
        // time to post back before the final idle runs it.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(shown, current<Fragment>(finished))
    }

    @Test
    fun infoTabShowsBannerTicketCountdownInfoAndChannels() {
        // The splash activity is run first, and the wait for it to start its next activity is
        // labelled as the config load; the banner at item 0 is checked only after that.
        start(SplashActivity::class.java)
        waitFor("the config") { nextStarted() != null }
        val info = current<InfoFragment>(open("5009"))
        val items = items(info)
        // The order is fixed: banner, then ticket, then match info.
        assertTrue(items[0] is BetBanner && items[1] is MatchInfoTicket && items[2] is MatchInfo)

        // holder scrolls if needed until the ticket row at adapter position 1 is bound.
        val ticket = holder(info, 1)
        assertEquals(View.VISIBLE, ticket.findViewById<View>(R.id.info_ll_countdown_container).visibility)
        assertTrue(text(ticket, R.id.info_tv_num_day).toInt() in 5..6)
        ticket.findViewById<View>(R.id.info_bt_buy).performClick()
        val buy = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, buy.action)
        // The buy button fires an ACTION_VIEW intent whose URL ends in the match id.
        assertTrue(buy.dataString!!.endsWith("/5009"))

        val rows = holder(info, 2)
        assertTrue(texts(rows).containsAll(listOf("Campo de CP Vega", "Mario Caballero Pardo")))
        // Exactly one channel view is placed in the container for this fixture.
        assertEquals(1, rows.findViewById<ViewGroup>(R.id.matchLlTvContainer).childCount)
    }

    @Test
    fun eventsTabShowsLegendPenaltiesAndEventsNewestFirst() {
        val events = tab<EventsFragment>(open("5004"), R.string.page_events)
        val items = items(events)
        val legend = items.filterIsInstance<EventInfo>().single()
        // Five shoot-out rows, and the header must come before the first of them.
        assertEquals(5, items.count { it is PenaltiesWrapper })
        assertTrue(items.indexOfFirst { it is GenericHeader } < items.indexOfFirst { it is PenaltiesWrapper })
        // The !! call and toInt make any event without a numeric minute fail the test.
        val minutes = items.filterIsInstance<Event>().map { it.minute!!.toInt() }
        // Newest first means minutes strictly non-increasing down the list.
        assertEquals(minutes.sortedDescending(), minutes)

        // The legend names each action type once, the shoot-out's too, and its row opens the dialog.
        val types = (items.filterIsInstance<Event>() + items.filterIsInstance<PenaltiesWrapper>().flatMap { listOf(it.local, it.visitor) })
                .mapNotNull { it?.action_type }.distinct()
        // Both lists are sorted, so only the set of types is pinned, not the legend's order; a
        // duplicated legend entry would still make the lists differ.
        assertEquals(types.sorted(), legend.eventsLegend.map { it.action_type!! }.sorted())
        holder(events, items.indexOf(legend)).findViewById<View>(R.id.event_root).performClick()
        // The dialog is shown through a fragment transaction, so the looper is idled before
        // looking it up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = events.requireFragmentManager().fragments.filterIsInstance<EventsLegendDialog>().single()
        // The dialog's list has one row per distinct action type collected above.
        assertEquals(types.size, dialog.dialog!!.findViewById<RecyclerView>(R.id.dialog_legend_events_rv_events).adapter!!.itemCount)
    }

    @Test
    fun statisticsTabShowsShieldsAndARowPerStat() {
        val stats = tab<MatchStatisticsFragment>(open("5006"), R.string.page_stats)
        // Statistics load after the tab is shown, so the list starts empty.
        waitFor("statistics") { items(stats).isNotEmpty() }
        val items = items(stats)
        assertTrue(items[0] is StatisticsHeader)
        val rows = items.drop(1).map { it as StatisticsUIModel }
        // A stat where both teams have 0 is left out of the rows entirely.
        assertTrue(rows.isNotEmpty() && rows.none { it.homeTeamStats == 0 && it.visitorTeamStats == 0 })
        assertEquals(app.getString(R.string.extradata_pos), rows[0].statisticsTitle)
        // Adapter position 1 is the first stat row, since position 0 is the header; its three text
        // views show home value, title and visitor value in that order.
        assertEquals(listOf(rows[0].homeTeamStatsValue, rows[0].statisticsTitle, rows[0].visitorTeamStatsValue),
                listOf(R.id.statisticTextViewHomeTeamPercentage, R.id.statisticTextViewTitle, R.id.statisticTextViewVisitorTeamPercentage)
                        .map { text(holder(stats, 1), it) })
        // Values are shown as percentages, so the home value ends with "%".
        assertTrue(rows[0].homeTeamStatsValue!!.endsWith("%"))
    }

    @Test
    fun liveTabShowsTheMinuteOrTheTimeOfDay() {
        val live = tab<LiveGameFragment>(open("5004"), R.string.page_live)
        waitFor("commentary") { items(live).isNotEmpty() }
        val items = items(live).map { it as LiveGame }
        // Position 0 is the newest comment, at minute 90.
        assertEquals("90", text(holder(live, 0), R.id.liveGameTextViewMinute))
        // The kick-off line has minute 0: it shows the time of day instead.
        assertEquals("0", items.last().minute)
        assertEquals("20:30", text(holder(live, items.size - 1), R.id.liveGameTextViewMinute))
    }

    @Test
    fun lineupsTabPlacesBothElevensByTacticAndPairsTheBench() {
        val lineups = tab<LineupFragment>(open("5006"), R.string.page_lineups)
        waitFor("lineups") { items(lineups).isNotEmpty() }
        val items = items(lineups)
        val field = items[0] as LineupField
        val pitch = holder(lineups, 0).findViewById<RelativeLayout>(R.id.lineupFieldRelativeLayoutFieldView)
        // Each player's view on the pitch has its idplayer parsed as an Int for its view id; the
        // layoutParams cast exposes the margins that place it.
        fun place(id: String?) = pitch.findViewById<View>(id!!.toInt()).layoutParams as RelativeLayout.LayoutParams
        // associate is keyed by pos, so two players sharing a position collapse into one entry and
        // the size check of 11 below fails.
        val local = field.titularesLocal!!.associate { it.pos to place(it.idplayer) }
        val visitor = field.titularesVisitante!!.associate { it.pos to place(it.idplayer) }
        assertEquals(11, local.size)
        assertEquals(11, visitor.size)
        // Keepers in the middle column, the local one at the top of its half, the visitor's at the bottom of the other.
        assertEquals(local["1"]!!.leftMargin, visitor["1"]!!.leftMargin)
        assertTrue(local.values.all { it.topMargin >= local["1"]!!.topMargin })
        assertTrue(visitor.values.all { it.topMargin <= visitor["1"]!!.topMargin })
        // Every local top margin lies above every visitor one, so the two halves never overlap.
        assertTrue(local.values.maxOf { it.topMargin } < visitor.values.minOf { it.topMargin })
        // A rebind of the same row draws the players again in place of the ones it drew before.
        val drawn = pitch.childCount
        // The adapter is made to rebind position 0 directly, into the holder already on screen.
        recycler(lineups).let { (it.adapter as RecyclerAdapter).bindViewHolder(it.findViewHolderForAdapterPosition(0)!!, 0) }
        assertEquals(drawn, pitch.childCount)

        // The club's side (local here) has its bench avatars on the highlight circle.
        val bench = items.indexOfFirst { it is PlayerLineupDouble }
        assertTrue(items[bench - 1] is GenericHeader)
        // The bench row may lie below the visible area, so it is scrolled into view before its
        // holder is read.
        recycler(lineups).scrollToPosition(bench)
        val row = holder(lineups, bench)
        // getDrawable returns a new object on each call, so the two sides are compared by
        // constantState, which is shared by drawables from the same resource.
        assertEquals(ContextCompat.getDrawable(app, R.drawable.shape_circle_primary)!!.constantState,
                row.findViewById<ImageView>(R.id.lineupBenchImageViewLocalAvatar).background.constantState)
        assertEquals(ContextCompat.getDrawable(app, R.drawable.shape_circle_secundary)!!.constantState,
                row.findViewById<ImageView>(R.id.lineupBenchImageViewVisitorAvatar).background.constantState)
    }

    @Test
    fun historicalTabShowsFormAndHeadToHead() {
        val historical = tab<MatchHistoricalFragment>(open("5008"), R.string.page_historical)
        waitFor("history") { items(historical).isNotEmpty() }
        val items = items(historical)
        assertTrue(items[0] is HistoricalHeader)
        assertTrue(items.count { it is HistoricalMatchDouble } > 0)
        val summary = items.filterIsInstance<HeadToHeadInfo>().single()
        val meetings = items.filterIsInstance<Match2to2>()
        // Wins, draws and losses in the summary must add up to the number of meeting rows listed.
        assertEquals(meetings.size, listOf(summary.victories, summary.draws, summary.defeats).sumOf { it.toInt() })
        // Set equality accepts either club at home.
        assertTrue(meetings.all { setOf(it.local, it.visitor) == setOf("Norvevik CF", "Racing Llano") })
        val row = holder(historical, items.indexOf(meetings.first { it.schedule == "2024/03/24" }))
        assertEquals("0 - 1", text(row, R.id.match_tv_result))
    }

    /**
     * Returns only once the tab layout has at least one tab, so callers can read or select tabs
     * right away.
     */
    private fun open(id: String): MatchDetailActivity {
        val detail = start(MatchDetailActivity::class.java, MatchDetailActivity.newIntent(app, id, "2025")).get()
        waitFor("tabs of $id") { detail.findViewById<TabLayout>(R.id.sliding_tabs).tabCount > 0 }
        return detail
    }

    private inline fun <reified T : Fragment> tab(detail: MatchDetailActivity, title: Int): T {
        val tabs = detail.findViewById<TabLayout>(R.id.sliding_tabs)
        // first throws NoSuchElementException when no tab carries the title, failing the test at
        // this point.
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == app.getString(title) })!!.select()
        return current(detail)
    }

    private inline fun <reified T : Fragment> current(detail: MatchDetailActivity): T {
        var found: T? = null
        waitFor("the shown ${T::class.java.simpleName}") {
            // The check needs both resumed state and a view; the reload test relies on this to
            // pick the instance actually shown.
            found = detail.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
            found != null
        }
        // found holds the value from the last poll, the one that returned true.
        return found!!
    }

    private fun recycler(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The nullable cast and the elvis operator turn a recycler with no adapter, or with no items
     * yet, into an empty list, so waitFor predicates can poll it.
     */
    private fun items(fragment: Fragment): List<GenericItem> = (recycler(fragment).adapter as RecyclerAdapter?)?.items ?: emptyList()

    private fun holder(fragment: Fragment, position: Int): View {
        var view: View? = null
        waitFor("row $position") {
            view = recycler(fragment).findViewHolderForAdapterPosition(position)?.itemView
            // A row that is not bound is scrolled to, and the next poll looks again once layout
            // has run.
            if (view == null) recycler(fragment).scrollToPosition(position)
            view != null
        }
        return view!!
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Depth-first walk collecting every TextView's text, buttons included, in child order; other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
