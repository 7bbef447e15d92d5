/*
 * Pairs EventFooter items with EventFooterViewHolder: the type check in isForViewType selects the
 * item, onCreateViewHolder builds the holder against the parent, and onBindViewHolder forwards the
 * item to bind.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.EventFooterViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.EventFooter

class EventFooterAdapterDelegate : BaseAdapterDelegate<EventFooter, EventFooterViewHolder>()
{
    /**
     * Neither the surrounding list nor the position affects the answer; only the item's runtime
     * type does.
     */
    override fun isForViewType(item : GenericItem,
                               items : MutableList<GenericItem>,
                               position : Int)
            : Boolean {
        return item is EventFooter
    }


    override fun onCreateViewHolder(parent : ViewGroup)
            : EventFooterViewHolder {
        return EventFooterViewHolder(parent)
    }


    override fun onBindViewHolder(item : EventFooter,
                                  viewHolder : EventFooterViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Any payloads are dropped, so partial updates still cause a full bind.
        viewHolder.bind(item)
    }
}
