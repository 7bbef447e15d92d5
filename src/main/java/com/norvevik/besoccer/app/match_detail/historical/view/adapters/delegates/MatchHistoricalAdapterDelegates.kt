/*
 * Pairs HistoricalMatchDouble items with MatchHistoricalViewHolder. An item is claimed only when
 * it is a HistoricalMatchDouble, a new holder is built on the given parent, and binding forwards
 * the item unchanged.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders.MatchHistoricalViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalMatchDouble

class MatchHistoricalAdapterDelegates : BaseAdapterDelegate<HistoricalMatchDouble, MatchHistoricalViewHolder>() {

    /**
     * items and position are not consulted; the item's type alone decides.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int) = item is HistoricalMatchDouble

    override fun onBindViewHolder(item: HistoricalMatchDouble, viewHolder: MatchHistoricalViewHolder, payloads: MutableList<out Any>) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): MatchHistoricalViewHolder = MatchHistoricalViewHolder(parent)
}
