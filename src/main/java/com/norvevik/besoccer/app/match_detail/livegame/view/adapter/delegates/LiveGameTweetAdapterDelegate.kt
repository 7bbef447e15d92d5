/*
 * Renders live tweets in the same delegate-based list. Items that are LiveTweet get a
 * LiveGameTweetViewHolder, which receives the optional click listener given to this delegate at
 * construction and draws each tweet in bind.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view.adapter.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.match_detail.livegame.view.adapter.viewholder.LiveGameTweetViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LiveTweet

/**
 * The listener may be null; rows still bind, but tapping a tweet card then does nothing.
 */
class LiveGameTweetAdapterDelegate(private val twitterOnClickListener: TwitterOnClickListener?) :
    BaseAdapterDelegate<LiveTweet, LiveGameTweetViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
        item is LiveTweet

    override fun onCreateViewHolder(parent: ViewGroup): LiveGameTweetViewHolder =
        LiveGameTweetViewHolder(parent, twitterOnClickListener)

    override fun onBindViewHolder(item: LiveTweet, viewHolder: LiveGameTweetViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
