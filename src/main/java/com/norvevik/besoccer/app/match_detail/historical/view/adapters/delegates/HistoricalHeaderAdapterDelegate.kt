/*
 * Pairs HistoricalHeader items with HistoricalHeaderViewHolder in three steps: claim an item by
 * its type alone, build a new holder on the given parent, then hand the item to the holder's bind.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders.HistoricalHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalHeader

class HistoricalHeaderAdapterDelegate : BaseAdapterDelegate<HistoricalHeader, HistoricalHeaderViewHolder>() {
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int) = item is HistoricalHeader

    /**
     * Payloads go unused, so each call runs the holder's full bind.
     */
    override fun onBindViewHolder(item: HistoricalHeader, viewHolder: HistoricalHeaderViewHolder, payloads: MutableList<out Any>) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): HistoricalHeaderViewHolder = HistoricalHeaderViewHolder(parent)
}
