/*
 * Hosts the screen where a user builds a match's starting lineup. The LineupStart passed in the
 * launching Intent is read in getBundleArguments, and the presenter seeds the list of selected
 * player ids from it. onCreate then asks the presenter to draw the saved players, and the
 * presenter places each view through the four add methods, one per field row. Adding through the
 * modal and removing keep the id list and the goalkeeper flag in step. Saving needs a goalkeeper
 * and the presenter's completeness check; on success a popup shows for one second before RESULT_OK
 * returns the match id, year and any user points.
 */
package com.norvevik.besoccer.app.start_lineup.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.Analytics
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.start_lineup.callbacks.SelectPlayerOnClickListener
import com.norvevik.besoccer.app.start_lineup.modal_players.LineupModalFragment

import kotlinx.android.synthetic.main.activity_start_lineup.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class StartLineupActivity : BaseActivity(), StartLineupContract.View,
        SelectPlayerOnClickListener {

    /**
     * Resolved lazily through Koin on first access, with this activity passed as the injection
     * parameter.
     */
    val presenter: StartLineupPresenter by inject { parametersOf(this) }
    val sessionManager: SessionManager by inject { parametersOf(this) }

    private var lineupStart: LineupStart? = null
    /**
     * Ids of the players currently chosen, as strings. The click and delete paths dereference it
     * with !!, so getBundleArguments must have filled it before any of them run.
     */
    private var selectedPlayerList: ArrayList<String>? = null
    /**
     * The save button accepts the lineup only when this is true. Adding or restoring a role "1"
     * player sets it, and deleting any role "1" player clears it.
     */
    private var hasGoalKeeper: Boolean = false

    companion object {
        val MODIFY_START_LINEUP_REQUEST_CODE = 1003
        /**
         * The extra key written here is the same one getBundleArguments reads back, so the two
         * strings must stay identical.
         */
        fun newIntent(context: Context?, lineupStart: LineupStart?): Intent {
            val intent = Intent(context, StartLineupActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.lineup_start", lineupStart)
            return intent
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_start_lineup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<View>(R.id.toolbar) as Toolbar)
        setHomeAsUpEnabled()
        title = resources.getString(R.string.start_lineup)
        // lineupStart is set only in getBundleArguments. If it is still null here, the flag keeps
        // its false default and no field is drawn.
        setupControlGoalKepper(lineupStart?.players)
        lineupStart?.let { drawField(it) }
        initial_lineup_bt_modify.setOnClickListener { onSaveLineupOnClicked() }
        initial_lineup_fab_add.setOnClickListener { onAddPlayerOnClicked() }
    }

    override fun getBundleArguments(extras: Bundle?) {
        extras?.let {
            lineupStart = it.getParcelable("com.cdbajadjoz.besoccer.app.extras.lineup_start")
        }
        // This runs even without extras, in which case the presenter receives null players.
        selectedPlayerList = presenter.getCurrentPlayerList(lineupStart?.players)
    }

    override fun showEmptyView(show: Boolean) {
        initial_lineup_iv_nodata.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCustomSnakBar(show: Boolean) {
        if (show) {
            val animationSlideIn =
                    AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
            initial_lineup_popup.animation = animationSlideIn
            initial_lineup_popup.visibility = View.VISIBLE
        } else {
            val animationSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
            initial_lineup_popup.animation = animationSlideOut
            initial_lineup_popup.visibility = View.GONE
        }
    }

    override fun setupInfoPopup(message: String, icoRes: Int) {
        initial_lineup_popup_tv_message.text = message
        // A value of 0 leaves the previously shown icon in place and changes only the text.
        if (icoRes != 0) {
            initial_lineup_popup_iv_icon.setImageResource(icoRes)
        }
    }

    override fun drawField(lineupStart: LineupStart) {
        presenter.drawLineupField(lineupStart)
    }

    override fun addAttackerToField(view: View, params: LinearLayout.LayoutParams) {
        initial_lineup_ll_attack.addView(view, params)
    }

    override fun addMidfielderToField(view: View, params: LinearLayout.LayoutParams) {
        initial_lineup_ll_mid.addView(view, params)
    }

    override fun addDeffenderToField(view: View, params: LinearLayout.LayoutParams) {
        initial_lineup_ll_defender.addView(view, params)
    }

    override fun addGoalKeeperToField(view: View, params: LinearLayout.LayoutParams) {
        initial_lineup_ll_goalkeeper.addView(view, params)
    }

    /**
     * Drops the id from the selection, then removes the view from the row chosen by role. The view
     * is looked up by an id equal to the numeric player id, so idplayer must parse as an integer
     * or Integer.valueOf throws. A role outside "1" to "4" only updates the list.
     */
    override fun deletePlayerFromField(player: LineupPlayers) {
        if (selectedPlayerList!!.contains(player.idplayer)) {
            selectedPlayerList?.remove(player.idplayer)
        }
        // Role codes: 1 goalkeeper, 2 defender, 3 midfielder, 4 attacker
        when (player.role) {
            "1" -> {
                // The flag is cleared even if another role "1" player is still selected.
                hasGoalKeeper = false
                val view: View = initial_lineup_ll_goalkeeper.findViewById(Integer.valueOf(player.idplayer!!))
                if (player.idplayer != null) {
                    initial_lineup_ll_goalkeeper.removeView(view)
                }
            }
            "2" -> {
                val view: View = initial_lineup_ll_defender.findViewById(Integer.valueOf(player.idplayer!!))
                if (view != null) {
                    initial_lineup_ll_defender.removeView(view)
                }
            }
            "3" -> {
                val view: View = initial_lineup_ll_mid.findViewById(Integer.valueOf(player.idplayer!!))
                if (view != null) {
                    initial_lineup_ll_mid.removeView(view)
                }
            }
            "4" -> {
                val view: View = initial_lineup_ll_attack.findViewById(Integer.valueOf(player.idplayer!!))
                if (view != null) {
                    initial_lineup_ll_attack.removeView(view)
                }
            }
        }
    }

    override fun onStartLineupSavedSuccess(userPoints: UserPoints?) {
        val message = getString(R.string.lineup_popup_saved)
        setupInfoPopup(message, R.drawable.ic_head_verified_w_of)
        showCustomSnakBar(true)
        // Fires onFinish once after 1000 ms, which gives the success popup time to be seen before
        // the screen closes.
        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                userPoints?.let {
                    // The extras go onto this activity's own launching intent, and that intent is
                    // returned as the result.
                    intent.putExtra("com.cdbajadjoz.besoccer.app.extras.user_points", it)
                }
                intent.putExtra("com.cdbajadjoz.besoccer.app.extras.match_id", lineupStart?.matchId)
                intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Year", lineupStart?.year)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }.start()
    }

    override fun onStartLineupSavedError(error: String) {
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    override fun onResume() {
        super.onResume()
        Analytics.sendScreenName(screenName = "Once Inicial")
    }

    override fun onPlayerRoleSelected(playerSelected: LineupPlayers) {
        showEmptyView(false)
        // A player already in the list is not added again, yet drawPlayer below still runs for it.
        if (!selectedPlayerList!!.contains(playerSelected.idplayer)) {
            selectedPlayerList!!.add(playerSelected.idplayer!!)
            if (playerSelected.role == "1") {
                hasGoalKeeper = true
            }
        }
        presenter.drawPlayer(playerSelected)
    }

    override fun onPlayerRoleUnSelected(playerSelected: LineupPlayers) {
        presenter.removePlayerFromField(playerSelected)
    }

    /**
     * The flag becomes true if any player has role "1". For example, roles "2", "1", "3" give
     * true, and a null or empty list gives false.
     */
    private fun setupControlGoalKepper(players: List<LineupPlayers>?) {
        if (players.isNullOrEmpty()){
            hasGoalKeeper = false
        }else{
            players.forEach {
                if (it.role == "1") {
                    hasGoalKeeper = true
                }
            }
        }
    }

    fun onAddPlayerOnClicked() {
        // The popup is hidden first so it is not left showing behind the player modal.
        if (initial_lineup_popup.visibility == View.VISIBLE)
            showCustomSnakBar(false)

        val rolePosition = presenter.generateCalledRoleList(
                selectedPlayerList!!,
                lineupStart?.called as MutableList<LineupPlayers>?
        )
        var modal = LineupModalFragment.newInstance(rolePosition as ArrayList<GenericItem>)
        // This activity receives the modal's select and unselect callbacks, which feed
        // onPlayerRoleSelected and onPlayerRoleUnSelected.
        modal.selectPlayerOnClickListener = this
        modal.show(supportFragmentManager, LineupModalFragment::class.java.simpleName)
    }

    fun onSaveLineupOnClicked() {
        // The checks run in order: goalkeeper first, then completeness, then save. Only the first
        // failing check shows its toast.
        if (!hasGoalKeeper)
            showToast(this, getString(R.string.lineup_no_goalkepper), Toast.LENGTH_SHORT)
        else if (presenter.checkLineupIsCompleted(selectedPlayerList))
            // The user id, match id and year are each asserted non-null here, so a missing one
            // throws instead of saving.
            presenter.saveLineup(sessionManager.userId!!, lineupStart?.matchId!!, lineupStart?.year!!, selectedPlayerList)
        else
            showToast(this, getString(R.string.lineup_no_fill), Toast.LENGTH_SHORT)
    }

}
