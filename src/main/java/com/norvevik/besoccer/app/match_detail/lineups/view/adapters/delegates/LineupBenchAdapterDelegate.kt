/*
 * Shows PlayerLineupDouble items in a list. isForViewType picks them out by type alone.
 * onCreateViewHolder builds a LineupBenchViewHolder that gets the three team ids, and
 * onBindViewHolder hands each item to that holder's bind. The ids are fixed at construction, so
 * every holder this delegate creates shares them.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.lineups.view.adapters.viewholders.LineupBenchViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.PlayerLineupDouble

class LineupBenchAdapterDelegate (private val appTeamId: String?,
                                      private val localId: String?,
                                      private val visitorId: String?): BaseAdapterDelegate<PlayerLineupDouble, LineupBenchViewHolder>(){

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is PlayerLineupDouble
    }

    override fun onCreateViewHolder(parent: ViewGroup): LineupBenchViewHolder {
        return LineupBenchViewHolder(parent, appTeamId, localId, visitorId)
    }

    override fun onBindViewHolder(item: PlayerLineupDouble, viewHolder: LineupBenchViewHolder, payloads: List<Any>) {
        // Payloads are not read, so every bind passes the whole item again.
        viewHolder.bind(item)
    }
}
