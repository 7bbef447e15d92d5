/*
 * Shows AutoPromo items in a delegating list adapter. The type check claims them, creation builds
 * an AutoPromoViewHolder wired to the sponsor click listener, and binding passes each item to that
 * holder.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.AutoPromoViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.AutoPromo

/**
 * The sponsor listener is fixed at construction and shared by every holder this delegate creates.
 */
class AutoPromoAdapterDelegate(private val sponsorOnClickListener: SponsorOnClickListener): BaseAdapterDelegate<AutoPromo, AutoPromoViewHolder>() {

    /**
     * Matches on runtime type alone; the list and position are ignored.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is AutoPromo
    }

    override fun onCreateViewHolder(parent: ViewGroup): AutoPromoViewHolder {
        return AutoPromoViewHolder(parent, sponsorOnClickListener)
    }

    /**
     * Payloads are never read, so a partial update rebinds the whole item.
     */
    override fun onBindViewHolder(item: AutoPromo, viewHolder: AutoPromoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
