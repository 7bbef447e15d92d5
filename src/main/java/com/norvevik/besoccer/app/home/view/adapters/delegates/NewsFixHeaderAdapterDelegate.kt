/*
 * Renders News entries whose typeItem is HomeWrapper.HOME_TYPE.NEWS with a NewsHomeViewHolder
 * built on the home_fix_news_item layout, reusing the shared news click listener and binding the
 * item whole.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.NewsHomeViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeWrapper
import com.norvevik.besoccer.app.models.home.News

class NewsFixHeaderAdapterDelegate(private val mNewsOnClickListener: NewsOnClickListener
) : BaseAdapterDelegate<News, NewsHomeViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Both conditions must hold, so a News with any other typeItem is rejected, and so is any
        // item that is not a News; the is-check also smart-casts item so that typeItem can be
        // read.
        return item is News && item.typeItem == HomeWrapper.HOME_TYPE.NEWS
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsHomeViewHolder {
        return NewsHomeViewHolder(parent, R.layout.home_fix_news_item, mNewsOnClickListener)
    }

    override fun onBindViewHolder(item: News, viewHolder: NewsHomeViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
