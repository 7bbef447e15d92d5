/*
 * Plugs SocialContent rows into a delegating RecyclerView adapter. isForViewType claims any item
 * that is a SocialContent, onCreateViewHolder builds a SocialSliderViewHolder from the parent and
 * the constructor's listener, and onBindViewHolder hands the item to bind. Payloads are ignored,
 * so a partial change rebinds the whole row.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.SocialSliderViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SocialContent

/**
 * Handles SocialContent rows: follow buttons and a slider of posts. All holders share one listener.
 */
class SocialSliderAdapterDelegate(private val listener: SocialListener)
    : BaseAdapterDelegate<SocialContent, SocialSliderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is SocialContent
    }

    override fun onCreateViewHolder(parent: ViewGroup): SocialSliderViewHolder {
        return SocialSliderViewHolder(parent, listener)
    }

    override fun onBindViewHolder(item: SocialContent, viewHolder: SocialSliderViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
