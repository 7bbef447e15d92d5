/*
 * Connects Event items to EventViewHolder rows: isForViewType claims an item by its runtime type,
 * onCreateViewHolder builds a holder inside the given parent, and onBindViewHolder hands the typed
 * item to that holder.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.EventViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Event

class EventAdapterDelegate : BaseAdapterDelegate<Event, EventViewHolder>() {

    /**
     * Matches on type alone, and the list and position are not consulted, so every Event
     * qualifies.
     */
    override fun isForViewType(item : GenericItem,
                               items : MutableList<GenericItem>,
                               position : Int)
            : Boolean {
        return item is Event
    }


    override fun onCreateViewHolder(parent : ViewGroup)
            : EventViewHolder {
        return EventViewHolder(parent)
    }


    override fun onBindViewHolder(item : Event,
                                  viewHolder : EventViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Payloads are ignored, so each bind redraws the whole row.
        viewHolder.bind(item)
    }
}
