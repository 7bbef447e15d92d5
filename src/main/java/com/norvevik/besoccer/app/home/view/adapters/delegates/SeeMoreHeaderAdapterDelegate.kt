/*
 * Builds see-more header holders: any SeeMoreItem is accepted, each holder is created with the
 * see-more click listener given at construction, and binding passes the item to it.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SeeMoreClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.SeeMoreHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SeeMoreItem

/**
 * Delegate class to build the See More holders
 * @property listener SeeMoreClickListener
 */
class SeeMoreHeaderAdapterDelegate(
        private val listener: SeeMoreClickListener
) : BaseAdapterDelegate<SeeMoreItem, SeeMoreHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is SeeMoreItem
    }

    /**
     * The same listener instance is shared by all holders this delegate creates.
     */
    override fun onCreateViewHolder(parent: ViewGroup): SeeMoreHeaderViewHolder {
        return SeeMoreHeaderViewHolder(parent, listener)
    }

    /**
     * Payloads are ignored, so every bind, full or partial, passes the whole item to the holder's
     * bind.
     */
    override fun onBindViewHolder(item: SeeMoreItem, viewHolder: SeeMoreHeaderViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
