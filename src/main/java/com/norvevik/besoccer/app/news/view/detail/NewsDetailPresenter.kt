/*
 * Drives the news detail screen. loadNewsDetail shows the loading state and asks the repository,
 * passing the presenter itself as the callback. The two callback methods hide loading and then
 * show either content, the empty view, or the empty view plus an error.
 */
package com.norvevik.besoccer.app.news.view.detail

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.news.NewsDetail
import com.norvevik.besoccer.app.models.news.NewsDetailRequest
import com.norvevik.besoccer.app.news.model.NewsRepository

/**
 * Presenter for detail
 */
class NewsDetailPresenter(val view: NewsDetailContract.View,
                          val repository: NewsRepository) : NewsDetailContract.Presenter,
        GenericApiResponseCallback<NewsDetail> {

    override fun loadNewsDetail(newsId: String?) {
        view.showLoading(true)
        repository.loadNewsDetail(NewsDetailRequest(newsId), this)
    }

    /**
     * on load success
     */
    override fun onApiResponseSuccess(response: NewsDetail) {
        view.showLoading(false)
        // Each branch sets the empty view explicitly, so a view left over from an earlier response
        // is cleared or shown as needed.
        if (response != null) {
            view.showEmptyView(false)
            view.onLoadNewsDetailSuccess(response)
        }else{
            view.showEmptyView(true)
        }
    }

    /**
     * on load error
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        // On failure the empty view stays visible behind the error report.
        view.showEmptyView(true)
        view.onLoadNewsDetailError(error)
    }

}
