/*
 * Claims every YoutubeVideo item and shows it in a YouTube video holder that carries the click
 * listener given at construction.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.YoutubeVideoViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.YoutubeVideo

/**
 * The listener is optional, and a null value is passed to each holder as is.
 */
class YoutubeVideoAdapterDelegate(private val youtubeVideoOnClickListener : YoutubeVideoOnClickListener?): BaseAdapterDelegate<YoutubeVideo, YoutubeVideoViewHolder>() {
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is YoutubeVideo
    }

    override fun onCreateViewHolder(parent: ViewGroup): YoutubeVideoViewHolder {
        return YoutubeVideoViewHolder (parent, youtubeVideoOnClickListener)
    }

    /**
     * Payloads are not used, so partial updates rebind the whole video.
     */
    override fun onBindViewHolder(item: YoutubeVideo, viewHolder: YoutubeVideoViewHolder, payloads: MutableList<out Any>) {
        viewHolder.bind(item)
    }

}
