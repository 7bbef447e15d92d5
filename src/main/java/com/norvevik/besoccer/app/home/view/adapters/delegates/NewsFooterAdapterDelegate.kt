/*
 * Maps NewsFooter entries to NewsFooterViewHolder, wiring the see-more listener into each new
 * holder and passing the footer item to bind.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SeeMoreClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.NewsFooterViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.NewsFooter

class NewsFooterAdapterDelegate(private val listener: SeeMoreClickListener) : BaseAdapterDelegate<NewsFooter, NewsFooterViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is NewsFooter
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsFooterViewHolder {
        return NewsFooterViewHolder(parent, listener)
    }

    /**
     * Payloads are ignored, so every rebind, partial or full, hands the whole footer item to bind.
     */
    override fun onBindViewHolder(item: NewsFooter, viewHolder: NewsFooterViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
