/*
 * Shows news videos in a holder built from the home news video layout, together with the video
 * click listener. An item is claimed only when it is a NewsVideo and is also tagged with the news
 * video home type.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.VideoNewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.VideoNewsHomeViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeWrapper
import com.norvevik.besoccer.app.models.home.NewsVideo

class VideoNewsHomeAdapterDelegate(private val mVideoNewsOnClickListener: VideoNewsOnClickListener) : BaseAdapterDelegate<NewsVideo, VideoNewsHomeViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int)
            : Boolean {
        // A NewsVideo carrying any other typeItem fails this test and is not shown by this
        // delegate.
        return item is NewsVideo && item.typeItem == HomeWrapper.HOME_TYPE.NEWS_VIDEO
    }

    override fun onCreateViewHolder(parent: ViewGroup): VideoNewsHomeViewHolder {
        return VideoNewsHomeViewHolder(parent, R.layout.home_news_video_item, mVideoNewsOnClickListener)
    }

    override fun onBindViewHolder(item: NewsVideo, viewHolder: VideoNewsHomeViewHolder, payloads: MutableList<out Any>) {
        viewHolder.bind(item)
    }
}
