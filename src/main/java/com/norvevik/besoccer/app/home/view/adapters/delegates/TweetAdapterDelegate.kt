/*
 * Claims every CustomTweet item and shows it in a tweet holder that carries the click listener
 * passed in.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.TweetViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.CustomTweet

/**
 * The listener may be null. It goes to each holder unchanged, so any null handling is left to the
 * holder.
 */
class TweetAdapterDelegate(val twitterOnClickListener: TwitterOnClickListener?) : BaseAdapterDelegate<CustomTweet, TweetViewHolder>(){

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is CustomTweet
    }

    override fun onCreateViewHolder(parent: ViewGroup): TweetViewHolder {
        return TweetViewHolder(parent, twitterOnClickListener)
    }

    /**
     * Payloads are ignored, and every bind hands the full tweet to the holder.
     */
    override fun onBindViewHolder(item: CustomTweet, viewHolder: TweetViewHolder, payloads: MutableList<out Any>) {
        viewHolder.bind(item)
    }
}
