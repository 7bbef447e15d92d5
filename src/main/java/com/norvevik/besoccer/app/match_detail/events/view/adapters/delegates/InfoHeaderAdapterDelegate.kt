/*
 * Shows EventInfo items in InfoHeaderViewHolder rows and hands each holder the click listener
 * supplied when the delegate was built. Selection is by runtime type, creation passes the parent
 * and listener together, and binding forwards the item unchanged.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.callbacks.EventLengedInfoOnClickListener
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.InfoHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.EventInfo

/**
 * This listener is given to every holder the delegate creates. Because it is read at creation
 * time, reassigning it reaches only holders made afterwards.
 */
class InfoHeaderAdapterDelegate(
    internal var lengedInfoOnClickListener : EventLengedInfoOnClickListener)
    : BaseAdapterDelegate<EventInfo, InfoHeaderViewHolder>()
{
    public override fun isForViewType(item : GenericItem,
                                      items : MutableList<GenericItem>,
                                      position : Int)
            : Boolean {
        return item is EventInfo
    }


    public override fun onCreateViewHolder(parent : ViewGroup)
            : InfoHeaderViewHolder {
        return InfoHeaderViewHolder(parent,
            lengedInfoOnClickListener)
    }


    override fun onBindViewHolder(item : EventInfo,
                                  viewHolder : InfoHeaderViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Payloads are unused, so every call binds the whole EventInfo again.
        viewHolder.bind(item)
    }
}
