/*
 * Loads videos from the repository and turns the result into View calls. loadVideos shows the
 * spinner and passes the presenter itself as the callback, and the two response methods below hide
 * the spinner again.
 */
package com.norvevik.besoccer.app.videos.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.videos.VideosRequest
import com.norvevik.besoccer.app.videos.models.VideosRepository

class VideosPresenter(val view: VideosContract.View, val repository: VideosRepository) :
    VideosContract.Presenter,
    GenericApiResponseCallback<List<GenericItem>> {

    override fun loadVideos() {
        view.showLoading(true)
        repository.loadVideos(VideosRequest(), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        // A successful load hides the empty view even when the returned list is empty.
        view.showEmptyView(false)
        view.onLoadVideosData(response)
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onLoadVideosFailed(error)
    }
}
