/*
 * Renders MatchInfo rows. isForViewType accepts only MatchInfo items, onCreateViewHolder creates a
 * MatchInfoViewHolder for the parent, and onBindViewHolder passes each item to that holder's bind.
 */
package com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.info.view.adapters.viewholders.MatchInfoViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.MatchInfo

class MatchInfoAdapterDelegate : BaseAdapterDelegate<MatchInfo, MatchInfoViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
        item is MatchInfo

    override fun onCreateViewHolder(parent: ViewGroup): MatchInfoViewHolder =
        MatchInfoViewHolder(parent)

    /**
     * Payloads are ignored, so every bind, whether full or partial, passes the whole item.
     */
    override fun onBindViewHolder(
        item: MatchInfo,
        viewHolder: MatchInfoViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

}
