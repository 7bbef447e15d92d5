/*
 * Maps EventHeader items onto EventHeaderViewHolder rows. It decides ownership by runtime type,
 * creates the holder from the parent view group and binds by passing the item straight through.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.EventHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.EventHeader

class EventHeaderAdapterDelegate : BaseAdapterDelegate<EventHeader, EventHeaderViewHolder>()
{

    /**
     * Returns true for any EventHeader wherever it sits in the list, because items and position
     * are unused.
     */
    override fun isForViewType(item : GenericItem,
                               items : MutableList<GenericItem>,
                               position : Int)
            : Boolean {
        return item is EventHeader
    }


    override fun onCreateViewHolder(parent : ViewGroup)
            : EventHeaderViewHolder {
        return EventHeaderViewHolder(parent)
    }


    override fun onBindViewHolder(item : EventHeader,
                                  viewHolder : EventHeaderViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Payload contents are not read, so each call is a full rebind of the header.
        viewHolder.bind(item)
    }
}
