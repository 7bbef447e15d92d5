/*
 * Shows DoubleAutoPromo items in a delegating list adapter. Items are matched by runtime type.
 * Holders are wired to a SponsorOnClickListener, the same listener type the single AutoPromo
 * delegate takes. Binding forwards each item as a GenericItem.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.DoubleAutoPromoViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.DoubleAutoPromo

/**
 * A single listener, fixed at construction, is passed to every holder this delegate creates.
 */
class DoubleAutoPromoAdapterDelegate(private val sponsorOnClickListener: SponsorOnClickListener):
        BaseAdapterDelegate<DoubleAutoPromo, DoubleAutoPromoViewHolder>() {

    /**
     * Only the runtime type counts; the list and position are unused.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is DoubleAutoPromo
    }

    override fun onCreateViewHolder(parent: ViewGroup): DoubleAutoPromoViewHolder {
        return DoubleAutoPromoViewHolder(parent, sponsorOnClickListener)
    }

    /**
     * Payloads are dropped, so any update rebinds the item in full.
     */
    override fun onBindViewHolder(item: DoubleAutoPromo, viewHolder: DoubleAutoPromoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
