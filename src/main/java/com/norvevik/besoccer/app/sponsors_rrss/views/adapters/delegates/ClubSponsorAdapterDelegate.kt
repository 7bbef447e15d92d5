/*
 * Adapter delegate that claims every Sponsor item in a mixed GenericItem list. It builds a
 * ClubSponsorViewHolder that carries the shared click listener and binds each sponsor to that
 * holder.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Sponsor
import com.norvevik.besoccer.app.sponsors_rrss.views.adapters.viewholders.ClubSponsorViewHolder

class ClubSponsorAdapterDelegate(internal var sponsorOnClickListener: SponsorOnClickListener) :
        BaseAdapterDelegate<Sponsor, ClubSponsorViewHolder>() {

    /**
     * The delegate is chosen by the item's runtime type alone; the surrounding list and the
     * position play no part.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is Sponsor
    }

    override fun onCreateViewHolder(parent: ViewGroup): ClubSponsorViewHolder {
        return ClubSponsorViewHolder(parent, sponsorOnClickListener)
    }

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(item: Sponsor, viewHolder: ClubSponsorViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
