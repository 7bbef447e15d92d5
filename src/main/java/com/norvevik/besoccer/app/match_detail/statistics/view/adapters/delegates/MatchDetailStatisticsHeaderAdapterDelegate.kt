/*
 * Lets the shared list adapter render the shield header that the fragment puts at the top of the
 * statistics: it claims any StatisticsHeader item, creates its view holder from the parent and
 * binds the header to it.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.statistics.view.adapters.viewholders.MatchDetailStatisticsHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsHeader

class MatchDetailStatisticsHeaderAdapterDelegate :
    BaseAdapterDelegate<StatisticsHeader, MatchDetailStatisticsHeaderViewHolder>() {

    /**
     * Matching is by type alone, so the position and the rest of the list play no part.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean
            = item is StatisticsHeader

    override fun onCreateViewHolder(parent: ViewGroup): MatchDetailStatisticsHeaderViewHolder =
            MatchDetailStatisticsHeaderViewHolder(parent)

    override fun onBindViewHolder(item: StatisticsHeader, viewHolder: MatchDetailStatisticsHeaderViewHolder,
                                  payloads: List<Any>) = viewHolder.bind(item)
}
