/*
 * Pairs Match2to2 items with Match2to2ViewHolders. isForViewType accepts an item only when it is a
 * Match2to2, which keeps the cast in the holder's bind valid, and onCreateViewHolder builds a new
 * holder on each call.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders.Match2to2ViewHolders
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Match2to2

class Match2h2AdapterDelegate : BaseAdapterDelegate<Match2to2, Match2to2ViewHolders>() {
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int) = item is Match2to2

    /**
     * Payloads are ignored and the full bind runs each time.
     */
    override fun onBindViewHolder(item: Match2to2, viewHolder: Match2to2ViewHolders, payloads: MutableList<out Any>) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): Match2to2ViewHolders = Match2to2ViewHolders(parent)
}
