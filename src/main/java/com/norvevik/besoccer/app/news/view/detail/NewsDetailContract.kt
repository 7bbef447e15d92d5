package com.norvevik.besoccer.app.news.view.detail

import com.norvevik.besoccer.app.models.news.NewsDetail

/**
 * Contract for detail view
 */
object NewsDetailContract {

    interface View {

        /**
         * configure webview in order to paint html properly
         */
        fun configureWebview()

        /**
         * show fab (share) button
         */
        fun showFabShare(show: Boolean)

        /**
         * Loading is switched on before a request and off on both success and failure.
         */
        fun showLoading(show: Boolean)

        // empty view
        fun showEmptyView(show: Boolean)

        /**
         * called on load news detail success
         */
        fun onLoadNewsDetailSuccess(newsDetail: NewsDetail)

        /**
         * called on load news detail error
         */
        fun onLoadNewsDetailError(error: String)

        /**
         * setup share button
         */
        fun setupShateButton()

    }

    /**
     * newsId may be null; it is passed into the request unchanged.
     */
    interface Presenter {

        /**
         * load news detail
         */
        fun loadNewsDetail(newsId: String?)
    }
}
