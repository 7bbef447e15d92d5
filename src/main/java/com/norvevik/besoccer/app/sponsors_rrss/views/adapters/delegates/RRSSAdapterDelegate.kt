/*
 * Adapter delegate that routes SocialNetworks items to RRSSViewHolder. Each new holder gets the
 * same SocialNetworkOnClickListener, so a tap on any row reaches one handler.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworks
import com.norvevik.besoccer.app.sponsors_rrss.callbacks.SocialNetworkOnClickListener
import com.norvevik.besoccer.app.sponsors_rrss.views.adapters.viewholders.RRSSViewHolder

class RRSSAdapterDelegate(private val rrssOnClickListener: SocialNetworkOnClickListener) :
        BaseAdapterDelegate<SocialNetworks, RRSSViewHolder>() {

    /**
     * This matches on the item's type only, so one list can mix social-network rows with the
     * sponsor and header rows that the other delegates handle.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is SocialNetworks
    }

    override fun onCreateViewHolder(parent: ViewGroup): RRSSViewHolder {
        return RRSSViewHolder(parent, rrssOnClickListener)
    }

    override fun onBindViewHolder(item: SocialNetworks, viewHolder: RRSSViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
