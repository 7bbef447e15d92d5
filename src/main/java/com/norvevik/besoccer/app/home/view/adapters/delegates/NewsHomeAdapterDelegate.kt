/*
 * Supplies home-list holders for news entries: the type check accepts an item, a holder is
 * inflated from the home news layout with the click listener, and binding hands the item to that
 * holder.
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

/**
 * Delegate class to build the News home holders
 * @property mNewsOnClickListener NewsOnClickListener
 */
class NewsHomeAdapterDelegate(private val mNewsOnClickListener: NewsOnClickListener) : BaseAdapterDelegate<News, NewsHomeViewHolder>() {

    /**
     * Both conditions must hold: the item must be a News and its typeItem must be NEWS, so a News
     * carrying another home type is rejected here.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is News && item.typeItem == HomeWrapper.HOME_TYPE.NEWS
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsHomeViewHolder {
        return NewsHomeViewHolder(parent, R.layout.home_news_item, mNewsOnClickListener)
    }

    override fun onBindViewHolder(item: News, viewHolder: NewsHomeViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
