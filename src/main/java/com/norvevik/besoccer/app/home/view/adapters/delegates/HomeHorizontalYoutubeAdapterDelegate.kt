/*
 * Shows LatestYoutube items as a horizontal video row in a delegating list adapter. Items are
 * matched by runtime type. Each holder is created with the YouTube row layout and the video click
 * listener. Binding forwards the item as a GenericItem.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeHorizontalYoutubeViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LatestYoutube

/**
 * A single listener, set at construction, serves every holder this delegate creates.
 */
class HomeHorizontalYoutubeAdapterDelegate(private val listener: YoutubeVideoOnClickListener):
        BaseAdapterDelegate<LatestYoutube, HomeHorizontalYoutubeViewHolder>() {

    /**
     * Only the runtime type is checked; the list and position are unused.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is LatestYoutube
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomeHorizontalYoutubeViewHolder {
        // The layout id is chosen here and handed to the holder, which inflates it.
        return HomeHorizontalYoutubeViewHolder(parent, R.layout.home_horizontal_list_youtube_item, listener)
    }

    /**
     * Payloads are ignored, so partial updates rebind the whole item.
     */
    override fun onBindViewHolder(item: LatestYoutube, viewHolder: HomeHorizontalYoutubeViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
