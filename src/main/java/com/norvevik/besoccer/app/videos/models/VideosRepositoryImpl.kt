/*
 * Fetches club videos from the API on a new background thread and maps the response to a list of
 * GenericItem. It then delivers the list to the callback on the main thread. Each subscription
 * goes into the shared CompositeDisposable, so whoever clears it cancels pending requests and
 * their callbacks. Empty results count as failures.
 */
package com.norvevik.besoccer.app.videos.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.videos.VideosRequest
import com.norvevik.besoccer.app.models.videos.VideosWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VideosRepositoryImpl(
    val resourcesHelper: ResourcesHelper,
    val badajozAPI: BadajozAPI,
    val disposable: CompositeDisposable
) : VideosRepository {

    override fun loadVideos(request: VideosRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        val subscription = badajozAPI
            .getClubVideos(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map { transformApiData(it) }
            .subscribe({ list -> handleResponse(list, callback) }) { throwable -> handleError(throwable, callback) }

        disposable.add(subscription)
    }

    private fun handleResponse(genericItems: List<GenericItem>?, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // An empty list is reported as a failure with an empty message rather than as a success
        // with no items.
        if(genericItems == null || genericItems.isEmpty()) {
            callback.onApiResponseFail("")
            return
        }

        callback.onApiResponseSuccess(genericItems)
    }

    private fun handleError(throwable: Throwable, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The throwable's details are discarded; callers only see the generic error string.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }

    private fun transformApiData(videosWrapper: VideosWrapper): List<GenericItem> {
        // A null or empty videos field becomes an empty list, which handleResponse then turns into
        // a failure.
        if(videosWrapper.videos.isNullOrEmpty()) return mutableListOf()

        return mutableListOf<GenericItem>().apply {
            // The !! holds because the check above returned early for null.
            addAll(videosWrapper.videos!!)
        }
    }
}
