/*
 * Lets the shared recycler adapter render YouTube videos on this screen. It claims any item that
 * is a YoutubeVideo, builds the same view holder type used elsewhere wired to the given click
 * listener, and binds each video to that holder.
 */
package com.norvevik.besoccer.app.videos.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.YoutubeVideoViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.YoutubeVideo

class VideosAdapterDelegate(private val youtubeVideoOnClickListener: YoutubeVideoOnClickListener) :
    BaseAdapterDelegate<YoutubeVideo, YoutubeVideoViewHolder>() {
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // The position and the other items are ignored, so only the item's type decides.
        return item is YoutubeVideo
    }

    override fun onCreateViewHolder(parent: ViewGroup): YoutubeVideoViewHolder {
        return YoutubeVideoViewHolder(parent, youtubeVideoOnClickListener, true)
    }

    override fun onBindViewHolder(item: YoutubeVideo, viewHolder: YoutubeVideoViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
