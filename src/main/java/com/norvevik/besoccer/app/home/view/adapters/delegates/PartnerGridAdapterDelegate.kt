/*
 * Builds grid holders for club partner items; the sponsor click listener given at construction is
 * passed to every holder it creates, and binding hands each ClubPartners item to that holder.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PartnerGridViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClubPartners

/**
 * Delegate class to build the Partner Grid holders
 * @property sponsorOnClickListener SponsorOnClickListener
 */
class PartnerGridAdapterDelegate(
        private val sponsorOnClickListener: SponsorOnClickListener
) : BaseAdapterDelegate<ClubPartners, PartnerGridViewHolder>() {

    /**
     * Matches on type alone, so any ClubPartners item is accepted whatever its position or the
     * rest of the list.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is ClubPartners
    }

    override fun onCreateViewHolder(parent: ViewGroup): PartnerGridViewHolder {
        return PartnerGridViewHolder(parent, sponsorOnClickListener)
    }

    override fun onBindViewHolder(item: ClubPartners, viewHolder: PartnerGridViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
