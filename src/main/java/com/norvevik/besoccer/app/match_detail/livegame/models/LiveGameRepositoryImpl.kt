/*
 * Fetches live-game items from BadajozAPI and reports them to a GenericApiResponseCallback.
 * getMatchLive subscribes on a new thread and observes on the main thread. It turns the response
 * wrapper into a plain item list and passes it to handleResponse, or sends any failure to
 * handleError with a generic localized message. Each subscription is added to the shared
 * CompositeDisposable, so clearing that container cancels pending requests.
 */
package com.norvevik.besoccer.app.match_detail.livegame.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.LiveGameRequest
import com.norvevik.besoccer.app.models.match_detail.LiveGameWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class LiveGameRepositoryImpl(val resourcesHelper: ResourcesHelper, val badajozAPI: BadajozAPI, val disposable: CompositeDisposable) : LiveGameRespository {
    override fun getMatchLive(request: LiveGameRequest, callback: GenericApiResponseCallback<List<GenericItem>?>) {
        // The map runs on the main thread because it follows observeOn. The elvis fallback matters
        // because an RxJava 2 map may not emit null, so a wrapper without items arrives as an
        // empty list rather than as a stream error.
        disposable.add(
                badajozAPI.getLiveGames(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(Function<LiveGameWrapper, List<GenericItem>?> { transformApiData(it) ?: ArrayList<GenericItem>() })
                        .subscribe(
                                Consumer { handleResponse(it, callback) },
                                Consumer { handleError(callback) }
                        )
        )
    }

    // Returns null when the response carries no items
    private fun transformApiData(apiWrapper: LiveGameWrapper?): List<GenericItem>? {
        // Copies the items into a new ArrayList, so a wrapper holding two items yields a separate
        // two-element list.
        return apiWrapper?.items?.let {
            ArrayList<GenericItem>(it)
        }
    }

    /**
     * Only the stream above feeds this, so the list here is never null; an empty response reaches
     * the callback as an empty list.
     */
    private fun handleResponse(response: List<GenericItem>?, callback: GenericApiResponseCallback<List<GenericItem>?>) {
        callback.onApiResponseSuccess(response)
    }

    /**
     * The throwable is dropped, so every failure, whether network or mapping, reaches the callback
     * as the same generic_error string.
     */
    private fun handleError(callback: GenericApiResponseCallback<List<GenericItem>?>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }
}
