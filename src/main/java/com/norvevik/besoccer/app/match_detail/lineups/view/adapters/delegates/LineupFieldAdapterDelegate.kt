/*
 * Shows LineupField items with a LineupFieldViewHolder inflated from the lineups_field_item
 * layout. Selection, creation and binding run in the same order as the bench delegate. The app
 * team, local and visitor ids given to the constructor go to every holder it creates, so one
 * instance serves one set of teams.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.lineups.view.adapters.viewholders.LineupFieldViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupField

class LineupFieldAdapterDelegate(private val appTeamId: String?,
                                 private val localId: String?,
                                 private val visitorId: String?): BaseAdapterDelegate<LineupField, LineupFieldViewHolder>(){

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Matches on type alone, so the surrounding list and the position never change the
        // outcome.
        return item is LineupField
    }

    override fun onCreateViewHolder(parent: ViewGroup): LineupFieldViewHolder {
        return LineupFieldViewHolder(parent, R.layout.lineups_field_item, appTeamId, localId, visitorId)
    }

    override fun onBindViewHolder(item: LineupField, viewHolder: LineupFieldViewHolder, payloads: List<Any>) {
        // Any payloads are ignored here as well, and the holder gets the full item each time.
        viewHolder.bind(item)
    }
}
