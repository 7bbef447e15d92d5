/*
 * Adapter delegate for GenericHeader items: it matches them by type, creates a
 * ClubSponsorHeaderViewHolder that needs no listener, and passes each header straight to that
 * holder's bind.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.sponsors_rrss.views.adapters.viewholders.ClubSponsorHeaderViewHolder

class ClubSponsorHeaderAdapterDelegate :
        BaseAdapterDelegate<GenericHeader, ClubSponsorHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is GenericHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): ClubSponsorHeaderViewHolder {
        return ClubSponsorHeaderViewHolder(parent)
    }

    /**
     * Any payloads are ignored, and the holder rewrites both its count and its title on each bind.
     */
    override fun onBindViewHolder(item: GenericHeader, viewHolder: ClubSponsorHeaderViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
