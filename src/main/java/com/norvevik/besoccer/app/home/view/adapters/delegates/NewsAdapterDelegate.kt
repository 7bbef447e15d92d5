/*
 * Maps every News entry to NewsViewHolder, giving each holder the shared news click listener and
 * forwarding the item to bind.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.NewsViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.News

class NewsAdapterDelegate(internal var newsOnClickListener: NewsOnClickListener) : BaseAdapterDelegate<News, NewsViewHolder>() {
    private var isVideo: Boolean = false

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // This check ignores typeItem, so a News whose typeItem is HomeWrapper.HOME_TYPE.NEWS
        // passes both this check and the one in NewsFixHeaderAdapterDelegate.
        return item is News
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsViewHolder {
        return NewsViewHolder(parent, newsOnClickListener)
    }

    override fun onBindViewHolder(item: News, viewHolder: NewsViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
