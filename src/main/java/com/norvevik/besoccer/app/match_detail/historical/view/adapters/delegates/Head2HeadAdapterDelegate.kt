/*
 * Pairs HeadToHeadInfo items with Head2HeadViewHolder. The type check claims only HeadToHeadInfo
 * items, creation builds a fresh holder on the parent, and binding passes the item straight to the
 * holder.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders.Head2HeadViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HeadToHeadInfo

class Head2HeadAdapterDelegate : BaseAdapterDelegate<HeadToHeadInfo, Head2HeadViewHolder>() {
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int) = item is HeadToHeadInfo

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: HeadToHeadInfo, viewHolder: Head2HeadViewHolder, payloads: MutableList<out Any>) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): Head2HeadViewHolder = Head2HeadViewHolder(parent)
}
