/*
 * Shows GroupNews items as a horizontal row in a delegating list adapter. Items are matched by
 * runtime type. Each holder gets an explicit layout resource and two listeners, one for plain news
 * and one for video news. Binding passes the group on as a GenericItem.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.callbacks.VideoNewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeHorizontalNewsViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.GroupNews

/**
 * Both listeners are fixed at construction and reused by every holder.
 */
class HomeHorizontalNewsAdapterDelegate(private val newsOnClickListener: NewsOnClickListener, private val videoNewsOnClickListener: VideoNewsOnClickListener)
    : BaseAdapterDelegate<GroupNews, HomeHorizontalNewsViewHolder>(){

    /**
     * Runtime type alone decides; the list and position are not consulted.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is GroupNews
    }

    /**
     * The layout resource is passed in from here, so the holder inflates whatever id this line
     * supplies.
     */
    override fun onCreateViewHolder(parent: ViewGroup): HomeHorizontalNewsViewHolder {
        return HomeHorizontalNewsViewHolder(parent, R.layout.home_horizontal_list_games_item, newsOnClickListener, videoNewsOnClickListener)
    }

    /**
     * Payloads are not read, so partial updates rebind everything.
     */
    override fun onBindViewHolder(item: GroupNews, viewHolder: HomeHorizontalNewsViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
