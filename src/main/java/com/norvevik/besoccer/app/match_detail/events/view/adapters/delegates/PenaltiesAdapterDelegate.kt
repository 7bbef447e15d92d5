/*
 * Binds PenaltiesWrapper items to PenaltiesViewHolder: isForViewType selects by runtime type,
 * onCreateViewHolder builds the holder inside the parent, and onBindViewHolder passes the wrapper
 * to bind.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.PenaltiesViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper

class PenaltiesAdapterDelegate : BaseAdapterDelegate<PenaltiesWrapper, PenaltiesViewHolder>()
{
    /**
     * Only the item's type decides; items and position are unused.
     */
    override fun isForViewType(item : GenericItem,
                               items : MutableList<GenericItem>,
                               position : Int)
            : Boolean {
        return item is PenaltiesWrapper
    }


    override fun onCreateViewHolder(parent : ViewGroup)
            : PenaltiesViewHolder {
        return PenaltiesViewHolder(parent)
    }


    override fun onBindViewHolder(item : PenaltiesWrapper,
                                  viewHolder : PenaltiesViewHolder,
                                  payloads : MutableList<Any>)
    {
        // The whole wrapper goes to the holder and payloads are ignored, so every update rebinds
        // in full.
        viewHolder.bind(item)
    }
}
