/*
 * Lets the shared list adapter render statistic rows: it claims any item that is a
 * StatisticsUIModel, creates its view holder from the parent and binds the item to it.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.statistics.view.adapters.viewholders.MatchDetailStatisticViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsUIModel

class MatchDetailStatisticsAdapterDelegate :
    BaseAdapterDelegate<StatisticsUIModel, MatchDetailStatisticViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean
            = item is StatisticsUIModel

    override fun onCreateViewHolder(parent: ViewGroup): MatchDetailStatisticViewHolder =
            MatchDetailStatisticViewHolder(parent)

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: StatisticsUIModel, viewHolder: MatchDetailStatisticViewHolder,
                                  payloads: List<Any>) = viewHolder.bind(item)
}
