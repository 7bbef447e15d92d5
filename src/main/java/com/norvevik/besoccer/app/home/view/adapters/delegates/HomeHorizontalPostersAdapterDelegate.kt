/*
 * Shows GroupPosters items as a horizontal poster row in a delegating list adapter. Items are
 * matched by runtime type. Holders are built with the poster click listener, and each item is
 * bound directly.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.PosterOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomePostersHorizontalViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.GroupPosters

/**
 * One listener instance is shared by every holder this delegate creates.
 */
class HomeHorizontalPostersAdapterDelegate(private val posterOnClickListener: PosterOnClickListener)
    : BaseAdapterDelegate<GroupPosters, HomePostersHorizontalViewHolder>() {

    /**
     * Only the item's runtime type matters; the list and position are ignored.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is GroupPosters
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomePostersHorizontalViewHolder {
        return HomePostersHorizontalViewHolder(parent, posterOnClickListener)
    }

    /**
     * Passes the typed GroupPosters, not a GenericItem as most sibling delegates do. Payloads are
     * unused.
     */
    override fun onBindViewHolder(item: GroupPosters, viewHolder: HomePostersHorizontalViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
