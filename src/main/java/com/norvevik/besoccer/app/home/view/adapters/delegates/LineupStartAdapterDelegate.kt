/*
 * Maps LineupStart entries to LineupStartViewHolder for a delegating list adapter, giving each
 * holder the current start-lineup listener and binding the item directly.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.StartLineupOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.LineupStartViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LineupStart

/**
 * The listener is an internal var that is read when a holder is created, so reassigning it affects
 * only holders created afterwards; existing holders keep the reference they were given.
 */
class LineupStartAdapterDelegate(internal var lineupOnClickListener: StartLineupOnClickListener) : BaseAdapterDelegate<LineupStart, LineupStartViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is LineupStart
    }

    override fun onCreateViewHolder(parent: ViewGroup): LineupStartViewHolder {
        return LineupStartViewHolder(parent, lineupOnClickListener)
    }

    override fun onBindViewHolder(item: LineupStart, viewHolder: LineupStartViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }


}
