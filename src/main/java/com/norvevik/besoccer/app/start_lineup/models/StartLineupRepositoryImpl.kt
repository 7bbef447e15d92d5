/*
 * Sends a starting-eleven save request through BadajozAPI and turns the outcome into exactly one
 * success or failure call on the callback. The request runs on a new thread and its result is
 * delivered on the Android main thread, so the callbacks can touch views. Each subscription goes
 * into the injected CompositeDisposable, so a pending request is cancelled when its owner clears
 * or disposes that container.
 */
package com.norvevik.besoccer.app.start_lineup.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupRequest
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupResponse
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class StartLineupRepositoryImpl(
        val resourcesHelper: ResourcesHelper,
        val badajozAPI: BadajozAPI,
        val disposable: CompositeDisposable
) : StartLineupRepository {

    /**
     * The method returns at once, and the callback fires later, or never if the disposable is
     * cleared first.
     */
    override fun saveStartLineup(req: SaveStartLineupRequest, callback: GenericApiResponseCallback<SaveStartLineupResponse>) {

        disposable.add(badajozAPI.saveStartEleven(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {response ->
                            when (response.response.isSuccess) {
                                // A reply counts as a success only when its inner response flag is
                                // true. Otherwise the server's message is passed on, or "" when
                                // that message is null.
                                true -> callback.onApiResponseSuccess(response)
                                else -> callback.onApiResponseFail(response.response.message
                                        ?: "")
                            }
                        },
                        {
                            // Transport or parsing errors also reach onApiResponseFail with "", so
                            // the message alone does not distinguish them from a rejection that
                            // came without a message.
                            callback.onApiResponseFail("")
                        }
                ))

    }

}
