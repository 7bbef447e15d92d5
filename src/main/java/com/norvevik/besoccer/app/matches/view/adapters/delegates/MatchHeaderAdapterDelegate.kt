/*
 * Serves MatchesHeader items in the multi-type list. Each one gets a MatchHeaderViewHolder, which
 * is bound with the whole header every time. Payloads are ignored, and unlike the match delegate,
 * no click listener is passed to the holder.
 */
package com.norvevik.besoccer.app.matches.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.matches.view.adapters.viewholders.MatchHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.MatchesHeader

class MatchHeaderAdapterDelegate : BaseAdapterDelegate<MatchesHeader, MatchHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int)
            : Boolean = item is MatchesHeader

    override fun onCreateViewHolder(parent: ViewGroup): MatchHeaderViewHolder =
        MatchHeaderViewHolder(
            parentView = parent
        )

    override fun onBindViewHolder(
        item: MatchesHeader,
        viewHolder: MatchHeaderViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }
}
