/*
 * Declares the two-way contract for the starting-lineup screen. The presenter takes a save request
 * through saveLineup. The view gets back the save outcome and the player containers to place into
 * goalkeeper, defender, midfielder or attacker rows.
 */
package com.norvevik.besoccer.app.start_lineup.view

import android.widget.LinearLayout
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.lineups.LineupPlayers

object StartLineupContract {

    interface View {
        /**
         * userPoints can be null when the save response carries no points.
         */
        fun onStartLineupSavedSuccess(userPoints: UserPoints?)

        fun onStartLineupSavedError(error: String)

        fun drawField(lineupStart: LineupStart)

        fun addMidfielderToField(view: android.view.View, params: LinearLayout.LayoutParams)
        fun addAttackerToField(view: android.view.View, params: LinearLayout.LayoutParams)
        fun addDeffenderToField(view: android.view.View, params: LinearLayout.LayoutParams)
        fun addGoalKeeperToField(view: android.view.View, params: LinearLayout.LayoutParams)
        /**
         * Called with the tapped player so the view can take that player off the field and out of
         * its lineup.
         */
        fun deletePlayerFromField(player: LineupPlayers)

        fun setupInfoPopup(message: String, icoRes: Int)
        fun showCustomSnakBar(show: Boolean)
        fun showEmptyView(show: Boolean)
    }

    interface Presenter {
        /**
         * lineup holds player ids and may be null; it goes into the request unchanged.
         */
        fun saveLineup(user: String, matchId: String, year: String, lineup: ArrayList<String>?)
    }
}
