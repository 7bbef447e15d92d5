/*
 * Pairs HistoricalLegend items with MatchHistoricalLegendViewHolder. It claims items by type
 * alone, builds a new holder on the given parent, and forwards each item to the holder's bind.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders.MatchHistoricalLegendViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalLegend

class MatchHistoricalLegend : BaseAdapterDelegate<HistoricalLegend, MatchHistoricalLegendViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean = item is HistoricalLegend

    /**
     * Payloads are ignored, so partial updates still run the full bind.
     */
    override fun onBindViewHolder(item: HistoricalLegend, viewHolder: MatchHistoricalLegendViewHolder, payloads: MutableList<out Any>) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): MatchHistoricalLegendViewHolder = MatchHistoricalLegendViewHolder(parent)
}
