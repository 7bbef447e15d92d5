/*
 * Fetches player detail from the network API off the main thread and reports the outcome on
 * Android's main thread through the caller's callback. Each request's subscription is added to the
 * injected CompositeDisposable, so the owner of that container decides when pending requests are
 * cancelled.
 */
package com.norvevik.besoccer.app.player_detail.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailRequest
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PlayerDetailRepositoryImpl(
    val resourcesHelper: ResourcesHelper,
    val badajozAPI: BadajozAPI,
    val disposable: CompositeDisposable
) : PlayerDetailRepository {

    override fun loadPlayerDetail(
        req: PlayerDetailRequest,
        callback: GenericApiResponseCallback<PlayerDetailWrapper>
    ) {
        disposable.add(
            this.badajozAPI.getPlayerDetail(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        callback.onApiResponseSuccess(it)
                    },
                    {
                        // The actual error is dropped, so every failure reaches the caller as the
                        // same localized generic message.
                        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
                    })
        )
    }
}
