/*
 * Shows HomeTwitter items as a horizontal row in a delegating list adapter. Items are matched by
 * runtime type. Holders receive the Twitter click listener, and binding passes the typed item
 * straight through.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeHorizontalTwitterViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeTwitter

/**
 * The listener is fixed at construction and shared across all holders created here.
 */
class HomeHorizontalTwitterAdapterDelegate(private val twitterOnClickListener: TwitterOnClickListener)
    : BaseAdapterDelegate<HomeTwitter, HomeHorizontalTwitterViewHolder>() {

    /**
     * Decides by runtime type only; neighbours and position have no effect.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is HomeTwitter
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomeHorizontalTwitterViewHolder {
        return HomeHorizontalTwitterViewHolder(parent, twitterOnClickListener)
    }

    /**
     * Binds the typed HomeTwitter rather than a GenericItem. Payloads are never used, so each bind
     * is a full redraw.
     */
    override fun onBindViewHolder(item: HomeTwitter, viewHolder: HomeHorizontalTwitterViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
