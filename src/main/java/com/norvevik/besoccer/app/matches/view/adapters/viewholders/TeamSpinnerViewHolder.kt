/*
 * Shows a team filter Spinner inside a list row and reports user selections. bind stores the
 * TeamsSpinner item and, when its team list differs from the list the current adapter holds,
 * builds a new TeamTabSpinner adapter and restores the item's saved selection. On the first such
 * build it subscribes once, on the main thread, to the spinner's item selections. Each emitted
 * position is compared with itemSelected, so only changes reach the TeamSpinnerCallBackListener,
 * together with the last bound item.
 */
package com.norvevik.besoccer.app.matches.view.adapters.viewholders

import android.app.Activity
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Spinner
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.matches.callbacks.TeamSpinnerCallBackListener
import com.norvevik.besoccer.app.matches.view.adapters.TeamTabSpinner
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.TeamsSpinner
import com.jakewharton.rxbinding2.widget.RxAdapterView
import io.reactivex.android.schedulers.AndroidSchedulers

class TeamSpinnerViewHolder(parentView: ViewGroup,
                            @LayoutRes layoutId: Int,
                            private val activity: Activity,
                            private val teamSpinnerCallBackListener: TeamSpinnerCallBackListener) : BaseViewHolder(parentView, layoutId) {

    /**
     * Last bound item; handleSelection passes it to the callback, so it must be set before any
     * selection is handled.
     */
    private var mTeamSpinner: TeamsSpinner? = null
    /**
     * Null until the first bind with a non-empty team list; its spinnerList decides whether the
     * adapter is rebuilt.
     */
    private var spinnerAdapter: TeamTabSpinner? = null

    /**
     * Last position seen by this holder's spinner.
     */
    private var itemSelected: Int = 0

    override fun bind(item: GenericItem) {
        mTeamSpinner = item as TeamsSpinner

        setUpSpinnerView(item)
    }

    private fun setUpSpinnerView(spinner: TeamsSpinner) {
        val mTeams = spinner.teams
        // Rows without the spinner view, or with a null or empty team list, are left unchanged.
        if (itemView.findViewById<Spinner>(R.id.sp_competition_spinner) != null && mTeams != null && !mTeams.isEmpty()) {
            // Kotlin != uses equals, so an equal team list keeps the current adapter and only the
            // selection is refreshed.
            if (spinnerAdapter?.spinnerList != mTeams) {
                // A bind with a new team list takes the selection saved on the item.
                val firstBind = spinnerAdapter == null
                itemSelected = spinner.selectedTeam
                // The drop-down spans the screen width minus 18dp, converted to pixels.
                itemView.findViewById<Spinner>(R.id.sp_competition_spinner).dropDownWidth = ResourcesManager.getScreenWidth(activity.windowManager.defaultDisplay) - ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 18f)
                spinnerAdapter = TeamTabSpinner(activity, mTeams)
                itemView.findViewById<Spinner>(R.id.sp_competition_spinner).adapter = spinnerAdapter
                itemView.findViewById<Spinner>(R.id.sp_competition_spinner).background.setColorFilter(ContextCompat.getColor(activity, R.color.gray), PorterDuff.Mode.SRC_ATOP)
                itemView.findViewById<Spinner>(R.id.sp_competition_spinner).setSelection(itemSelected)
                if (firstBind) initCompetitionFilter(itemView.findViewById(R.id.sp_competition_spinner))
            }
            // Applied on every bind, including when the adapter was kept, so the spinner shows the
            // item's saved team.
            itemView.findViewById<Spinner>(R.id.sp_competition_spinner).setSelection(spinner.selectedTeam)
        }
    }

    private fun initCompetitionFilter(spinner: Spinner) {
        // RxBinding's itemSelections emits the current position on subscribe; since setSelection
        // already applied itemSelected, that first value is ignored by handleSelection.
        RxAdapterView.itemSelections(spinner).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { i -> handleSelection(i) }
    }

    private fun handleSelection(i: Int?) {
        // Positions equal to itemSelected are dropped; a new one is stored first, then forwarded
        // with the bound item.
        if (!(i != null && i == itemSelected)) {
            itemSelected = i!!
            teamSpinnerCallBackListener.onTeamFilterSelected(mTeamSpinner!!, itemSelected)
        }
    }

}
