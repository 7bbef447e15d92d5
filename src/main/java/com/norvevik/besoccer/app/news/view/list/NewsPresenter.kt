package com.norvevik.besoccer.app.news.view.list

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.news.NewsListRequest
import com.norvevik.besoccer.app.news.model.NewsRepository

class NewsPresenter(val view: NewsContract.View, val repository: NewsRepository) :
    NewsContract.Presenter,
    GenericApiResponseCallback<List<GenericItem>?> {

    override fun loadNews(init: Int) {
        view.showLoading(true)
        repository.loadNewsList(NewsListRequest(init), this)
    }

    /**
     * A null response still reaches the view. The view keeps existing items and shows the empty
     * view only if it has none.
     */
    override fun onApiResponseSuccess(response: List<GenericItem>?) {
        view.showLoading(false)
        view.setNewsData(response)
    }

    /**
     * A failure is passed to the view as a null page, so the empty view only appears when no
     * items are on screen.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.setNewsData(null)
        view.onLoadNewsFailed(error)
    }

}
