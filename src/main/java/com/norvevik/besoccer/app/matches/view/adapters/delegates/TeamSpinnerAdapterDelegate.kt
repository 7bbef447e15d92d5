/*
 * Shows TeamsSpinner items as a spinner row. Each holder is created with the spinner_competition
 * layout and receives the activity and the TeamSpinnerCallBackListener. Both are fixed when the
 * delegate is built and are shared by every holder it creates.
 */
package com.norvevik.besoccer.app.matches.view.adapters.delegates

import android.app.Activity
import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.matches.callbacks.TeamSpinnerCallBackListener
import com.norvevik.besoccer.app.matches.view.adapters.viewholders.TeamSpinnerViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.TeamsSpinner

class TeamSpinnerAdapterDelegate(
    private val activity: Activity,
    private val teamSpinnerCallBackListener: TeamSpinnerCallBackListener

) : BaseAdapterDelegate<TeamsSpinner, TeamSpinnerViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int)
            : Boolean = item is TeamsSpinner

    override fun onCreateViewHolder(parent: ViewGroup): TeamSpinnerViewHolder =
        TeamSpinnerViewHolder(
            parentView = parent,
            layoutId = R.layout.spinner_competition,
            activity = activity,
            teamSpinnerCallBackListener = teamSpinnerCallBackListener
        )

    override fun onBindViewHolder(
        item: TeamsSpinner,
        viewHolder: TeamSpinnerViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so even a partial update hands the whole TeamsSpinner item to the
        // holder again.
        viewHolder.bind(item)
    }
}
