/*
 * Loads one match's detail through the API and hands the outcome to a caller-supplied callback.
 * The request from badajozAPI is subscribed on a fresh thread and observed on the Android main
 * thread. Because of that order, the map step and both callback calls run on the main thread. The
 * subscription is kept in the injected CompositeDisposable, whose owner decides when pending
 * requests are dropped.
 */
package com.norvevik.besoccer.app.match_detail.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.match_detail.MatchDetail
import com.norvevik.besoccer.app.models.match_detail.MatchDetailRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MatchDetailRepositoryImpl(val resourcesHelper: ResourcesHelper,
                                val badajozAPI: BadajozAPI,
                                val disposable: CompositeDisposable) : MatchDetailRespository {

    override fun loadMatchData(req: MatchDetailRequest,
                               callback: GenericApiResponseCallback<MatchDetail>) {

        val matchRequest = badajozAPI.getMatchDetailData(req)

        disposable.add(matchRequest
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.matchDetailData }
                .subscribe({ matchDetailData -> handleResponse(matchDetailData , callback) }
                ) { error -> handleError(error  , callback) })
    }

    private fun handleResponse(matchDetail: MatchDetail,
                               callback: GenericApiResponseCallback<MatchDetail>) {

        callback.onApiResponseSuccess(matchDetail)
    }

    private fun handleError(throwable: Throwable,
                            callback: GenericApiResponseCallback<MatchDetail>) {
        // The throwable is dropped, so every failure reaches the caller only as the same localized
        // generic error text. That includes an exception thrown inside the map step.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }
}
