/*
 * Exercises choosing a starting eleven against the test API. A lineup is fetched for a fresh user
 * and passed to `StartLineupActivity`, and players are picked in the modal the add button opens;
 * each pick adds a player to one of the four field rows. The tests check the per-role limits,
 * removal from the modal and from the field, and saves refused by the screen or by the server.
 * After a successful save, they read the lineup back from the API. Role codes "1" to "4" map to
 * the goalkeeper, defender, midfield and attack rows.
 */
package com.norvevik.besoccer.app.start_lineup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.models.start_lineup.StartLineupRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import com.norvevik.besoccer.app.start_lineup.modal_players.LineupModalFragment
import com.norvevik.besoccer.app.start_lineup.view.StartLineupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartLineupTest : AppTest() {

    /**
     * The API is looked up from Koin on each use, so it is the one the app itself talks to.
     */
    private val api get() = KoinContextHandler.get().get<BadajozAPI>()

    /**
     * Fetches the user's lineup straight from the API, blocking, optionally for one match; the
     * tests use it both to open the screen and to check what was saved.
     */
    private fun lineup(user: String, match: String? = null): LineupStart =
        api.getStartLineup(StartLineupRequest(user, match, null)).blockingGet()

    private fun openModal(activity: StartLineupActivity): LineupModalFragment {
        activity.findViewById<View>(R.id.initial_lineup_fab_add).performClick()
        waitFor("the players modal") { activity.supportFragmentManager.findFragmentByTag("LineupModalFragment") != null }
        return activity.supportFragmentManager.findFragmentByTag("LineupModalFragment") as LineupModalFragment
    }

    /** Taps the modal's cell of the [n]th called player of [role] (0-based). */
    private fun tap(modal: LineupModalFragment, role: String, n: Int) {
        val rv = modal.dialog!!.findViewById<RecyclerView>(R.id.recycler_modal)
        // The list is measured tall enough to lay out every row, so any position has a bound view
        // holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        val items = (0 until rv.adapter!!.itemCount).map { modal.recyclerAdapter!!.getItem(it) }
        // Positions are filtered by the item's role, skipping the headers, so `n` counts only
        // players of that role in list order.
        val pos = items.indices.filter { (items[it] as? LineupPlayers)?.role == role }[n]
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.player_role_cell).performClick()
    }

    /**
     * The number of player views in a field row, that is, how many players of that role are
     * placed.
     */
    private fun row(activity: Activity, id: Int) = activity.findViewById<ViewGroup>(id).childCount
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun pickRemoveAndSaveAnEleven() {
        val user = loginFreshUser().userId!!
        val start = lineup(user)
        val activity = start(StartLineupActivity::class.java, StartLineupActivity.newIntent(RuntimeEnvironment.getApplication(), start)).get()
        // With nothing picked yet, the help popup and the empty-field image are both shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.initial_lineup_popup).visibility)
        assertEquals(text(R.string.lineup_popup_help), activity.findViewById<TextView>(R.id.initial_lineup_popup_tv_message).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.initial_lineup_iv_nodata).visibility)

        val modal = openModal(activity)
        val rv = modal.dialog!!.findViewById<RecyclerView>(R.id.recycler_modal)
        // The modal groups players under four headers, one for each role.
        assertEquals(4, (0 until rv.adapter!!.itemCount).count { modal.recyclerAdapter!!.getItem(it) is GenericHeader })
        tap(modal, "1", 0)
        for (n in 0 until 4) { tap(modal, "2", n); tap(modal, "3", n) }
        // That makes 1 + 4 + 4 + 1 = 10 players, one short of a full eleven.
        tap(modal, "4", 0)
        assertEquals("10", modal.dialog!!.findViewById<TextView>(R.id.modal_lineup_tv_num_players).text.toString())
        assertEquals(listOf(1, 4, 4, 1), listOf(R.id.initial_lineup_ll_goalkeeper, R.id.initial_lineup_ll_defender,
                R.id.initial_lineup_ll_mid, R.id.initial_lineup_ll_attack).map { row(activity, it) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.initial_lineup_iv_nodata).visibility)

        activity.findViewById<View>(R.id.initial_lineup_bt_modify).performClick()
        // A save with ten players is refused on the screen with the "not full" message, and
        // nothing reaches the server.
        assertEquals(text(R.string.lineup_no_fill), toast())
        assertTrue(lineup(user).players.isNullOrEmpty())

        // A second forward completes a 1-4-4-2 eleven.
        tap(modal, "4", 1)
        activity.findViewById<View>(R.id.initial_lineup_bt_modify).performClick()
        // A saved lineup ends the activity with `RESULT_OK` and returns the user's points in the
        // result intent.
        waitFor("the saved eleven") { activity.isFinishing }
        assertEquals(text(R.string.lineup_popup_saved), activity.findViewById<TextView>(R.id.initial_lineup_popup_tv_message).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val points = shadowOf(activity).resultIntent.getParcelableExtra<UserPoints>("com.cdbajadjoz.besoccer.app.extras.user_points")
        assertEquals(30, points!!.points)
        // The server holds exactly the eleven picked, with the same count for each role.
        val saved = lineup(user).players!!
        assertEquals(11, saved.size)
        assertEquals(mapOf("1" to 1, "2" to 4, "3" to 4, "4" to 2), saved.groupingBy { it.role }.eachCount())

        // opened again, the saved eleven is drawn in its rows
        val again = start(StartLineupActivity::class.java, StartLineupActivity.newIntent(RuntimeEnvironment.getApplication(), lineup(user))).get()
        assertEquals(listOf(1, 4, 4, 2), listOf(R.id.initial_lineup_ll_goalkeeper, R.id.initial_lineup_ll_defender,
                R.id.initial_lineup_ll_mid, R.id.initial_lineup_ll_attack).map { row(again, it) })
        assertEquals(View.GONE, again.findViewById<View>(R.id.initial_lineup_iv_nodata).visibility)
    }

    @Test
    fun selectionLimitsRemovalAndRefusedSaves() {
        val user = loginFreshUser().userId!!
        // This lineup is tied to match "5001", whose save the server later refuses.
        val activity = start(StartLineupActivity::class.java, StartLineupActivity.newIntent(RuntimeEnvironment.getApplication(), lineup(user, "5001"))).get()
        val modal = openModal(activity)
        tap(modal, "1", 0)
        tap(modal, "1", 1)
        val res = RuntimeEnvironment.getApplication().resources
        // A second goalkeeper is refused, and the toast names the role it refused.
        assertEquals(res.getString(R.string.no_more_role, UIUtilsManager.getPlayerRoleToString(true, "1", res)), toast())
        for (n in 0 until 6) tap(modal, "2", n)
        // The sixth defender is refused, so five stay on the field.
        assertEquals(res.getString(R.string.no_more_role, UIUtilsManager.getPlayerRoleToString(true, "2", res)), toast())
        assertEquals(5, row(activity, R.id.initial_lineup_ll_defender))
        // 1 + 5 + 5 = 11, so the forward tap is refused with the "lineup full" message.
        for (n in 0 until 5) tap(modal, "3", n)
        tap(modal, "4", 0)
        assertEquals(text(R.string.lineup_fill), toast())
        assertEquals("11", modal.dialog!!.findViewById<TextView>(R.id.modal_lineup_tv_num_players).text.toString())
        // Tapping a player who is already picked removes them, taking midfield from 5 to 4.
        tap(modal, "3", 0)
        assertEquals(4, row(activity, R.id.initial_lineup_ll_mid))

        // the goalkeeper tapped on the field leaves it; a save without him is refused here
        modal.dismiss()
        waitFor("the modal closed") { activity.supportFragmentManager.findFragmentByTag("LineupModalFragment") == null }
        val keeper = activity.findViewById<ViewGroup>(R.id.initial_lineup_ll_goalkeeper).getChildAt(0)
        keeper.performClick()
        assertEquals(0, row(activity, R.id.initial_lineup_ll_goalkeeper))
        activity.findViewById<View>(R.id.initial_lineup_bt_modify).performClick()
        // With 9 players and no goalkeeper, the save is refused on the screen for the missing
        // keeper.
        assertEquals(text(R.string.lineup_no_goalkepper), toast())

        // a full eleven for a played match: the replacement refuses it and the message shows
        val again = openModal(activity)
        // The modal shows the 9 still placed: 5 defenders and 4 midfielders.
        assertEquals("9", again.dialog!!.findViewById<TextView>(R.id.modal_lineup_tv_num_players).text.toString())
        tap(again, "1", 0)
        // The keeper and the removed midfielder are added back, making eleven again.
        tap(again, "3", 0)
        // The toast is reset so that the wait below sees only the refusal that follows.
        ShadowToast.reset()
        activity.findViewById<View>(R.id.initial_lineup_bt_modify).performClick()
        waitFor("the refusal") { toast() != null }
        // The server's refusal text is shown as is, and the activity stays open.
        assertEquals("This match is no longer open.", toast())
        assertFalse(activity.isFinishing)
    }
}
