/*
 * Defines the view callbacks of a news list screen and a presenter whose only call loads news from
 * an offset that defaults to zero.
 */
package com.norvevik.besoccer.app.news.view.list

import com.norvevik.besoccer.app.models.GenericItem

object NewsContract {
    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setNewsData(data: List<GenericItem>?)
        fun onLoadNewsFailed(error: String)
    }

    interface Presenter {
        fun loadNews(init: Int = 0)
    }
}
