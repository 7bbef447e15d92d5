/*
 * Displays GenericHeader items with PenaltiesHeaderViewHolder. It chooses them by runtime type,
 * creates the holder from the parent and binds by handing over the header.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders.PenaltiesHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class PenaltiesHeaderAdapterDelegate : BaseAdapterDelegate<GenericHeader, PenaltiesHeaderViewHolder>()
{
    /**
     * Accepts every GenericHeader, not only headers tied to penalties, since items and position
     * are never examined.
     */
    override fun isForViewType(item : GenericItem,
                               items : MutableList<GenericItem>,
                               position : Int)
            : Boolean {
        return item is GenericHeader
    }


    override fun onCreateViewHolder(parent : ViewGroup)
            : PenaltiesHeaderViewHolder {
        return PenaltiesHeaderViewHolder(parent)
    }


    override fun onBindViewHolder(item : GenericHeader,
                                  viewHolder : PenaltiesHeaderViewHolder,
                                  payloads : MutableList<Any>)
    {
        // Payloads are not read, so each call performs a full bind of the header.
        viewHolder.bind(item)
    }
}
