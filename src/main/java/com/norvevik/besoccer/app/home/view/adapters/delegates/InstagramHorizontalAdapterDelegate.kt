/*
 * Connects InstagramGallery entries to a horizontal gallery holder: the type test claims galleries
 * only, each holder gets the shared click listener, and binding passes the gallery through whole.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.InstagramOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.InstagramHorizontalViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.InstagramGallery

class InstagramHorizontalAdapterDelegate(
    private val onClickListener: InstagramOnClickListener
) : BaseAdapterDelegate<InstagramGallery, InstagramHorizontalViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is InstagramGallery
    }

    override fun onCreateViewHolder(parent: ViewGroup): InstagramHorizontalViewHolder {
        return InstagramHorizontalViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(item: InstagramGallery, viewHolder: InstagramHorizontalViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
