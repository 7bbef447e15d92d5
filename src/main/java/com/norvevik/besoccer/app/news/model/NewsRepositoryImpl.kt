/*
 * Fetches the news list and detail from BadajozAPI with RxJava and hands results to the caller's
 * callback. Each request subscribes on a new thread and delivers on the Android main thread, so
 * the callbacks can update views directly. Every subscription is added to the CompositeDisposable
 * passed in, so whoever owns it can cancel pending requests. Any error becomes the same generic
 * message resolved from string resources.
 */
package com.norvevik.besoccer.app.news.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.news.NewsDetail
import com.norvevik.besoccer.app.models.news.NewsDetailRequest
import com.norvevik.besoccer.app.models.news.NewsListRequest
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NewsRepositoryImpl(
        val resourcesHelper: ResourcesHelper,
        val badajozAPI: BadajozAPI,
        val disposable: CompositeDisposable
) : NewsRepository {

    /**
     * get news detail from api
     */
    override fun loadNewsDetail(request: NewsDetailRequest,
                                callback: GenericApiResponseCallback<NewsDetail>) {

        // If the composite has already been disposed, RxJava disposes this new subscription at
        // once and neither callback runs.
        disposable.add(badajozAPI.getNewsDetail(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Only the nested detail goes on to the callback; the response wrapper is
                    // dropped here.
                    return@map it.newsDetail
                }
                .subscribe({
                    callback.onApiResponseSuccess(it)
                }, {
                    // resolve error msg text from resources
                    callback.onApiResponseFail(
                            resourcesHelper.getString(R.string.generic_error)
                    )
                })
        )
    }

    /**
     * get news list
     */
    override fun loadNewsList(request: NewsListRequest, callback: GenericApiResponseCallback<List<GenericItem>?>) {
        disposable.add(badajozAPI.getNewsList(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val news = it.news
                    // prepare an ArrayList to avoid mutable list errors
                    val list = if (news != null) ArrayList<GenericItem>(news) else null
                    // A missing news field is passed on as null rather than an empty list, so
                    // callers must handle both cases.
                    callback.onApiResponseSuccess(list)
                }, {
                    // resolve error msg text from resources
                    callback.onApiResponseFail(
                            resourcesHelper.getString(R.string.generic_error)
                    )
                })
        )
    }
}
