/*
 * Renders Event items through EventLegendViewHolder. It uses the same type check, holder creation
 * from the parent and pass-through binding as the other delegates in this package.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.EventLegendViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Event

class EventLegendAdapterDelegate : BaseAdapterDelegate<Event, EventLegendViewHolder>()
{
    /**
     * The check accepts any Event, the same condition EventAdapterDelegate uses, and list and
     * position play no part in it.
     */
    override fun isForViewType(item : GenericItem,
                               items : MutableList<GenericItem>,
                               position : Int)
            : Boolean {
        return item is Event
    }


    override fun onCreateViewHolder(parent : ViewGroup)
            : EventLegendViewHolder {
        return EventLegendViewHolder(parent)
    }


    override fun onBindViewHolder(item : Event,
                                  viewHolder : EventLegendViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Payloads are ignored, so the holder always receives the full Event.
        viewHolder.bind(item)
    }

}
