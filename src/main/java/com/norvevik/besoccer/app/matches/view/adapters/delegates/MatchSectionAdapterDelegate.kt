/*
 * Serves GenericHeader items with a MatchSectionViewHolder, which receives the full header on
 * every bind; payloads go unused. The check is an `is` test, so any subtype of GenericHeader is
 * also claimed by this delegate.
 */
package com.norvevik.besoccer.app.matches.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.matches.view.adapters.viewholders.MatchSectionViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class MatchSectionAdapterDelegate : BaseAdapterDelegate<GenericHeader, MatchSectionViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int)
            : Boolean = item is GenericHeader

    override fun onCreateViewHolder(parent: ViewGroup): MatchSectionViewHolder =
        MatchSectionViewHolder(
            parentView = parent
        )

    override fun onBindViewHolder(
        item: GenericHeader,
        viewHolder: MatchSectionViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }
}
