/*
 * Connects InstagramItem entries to InstagramViewHolder for a delegating list adapter, passing one
 * shared click listener to every holder and forwarding each item to bind.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.InstagramOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.InstagramViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.InstagramItem

class InstagramAdapterDelegate(
    private val onClickListener: InstagramOnClickListener?
) : BaseAdapterDelegate<InstagramItem, InstagramViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is InstagramItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): InstagramViewHolder {
        return InstagramViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(item: InstagramItem, viewHolder: InstagramViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
