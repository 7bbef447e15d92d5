/*
 * Fetches teams from the remote API with RxJava and reports them through the callback. loadTeams
 * subscribes on a new thread and switches to the main thread. It then flattens the response with
 * transformApiData and routes it to handleResponse or handleError. Each subscription joins the
 * injected CompositeDisposable, so disposing that cancels a pending load and its callback.
 */
package com.norvevik.besoccer.app.teams.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.TeamsRequest
import com.norvevik.besoccer.app.models.teams.TeamsWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TeamsRepositoryImpl (private val resourcesHelper: ResourcesHelper,
                           private val badajozAPI: BadajozAPI,
                           private val disposable: CompositeDisposable) : TeamsRepository {

    override fun loadTeams (req: TeamsRequest , callback: GenericApiResponseCallback<List<GenericItem>>) {
        disposable.add(badajozAPI.getTemsData(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::transformApiData)
                .subscribe({ response -> handleResponse(response , callback) },
                        { handleError(callback) }))
    }

    private fun transformApiData (teamsWrapper :TeamsWrapper? ): List<GenericItem> {
        // A null wrapper or a null teams field yields an empty list. Otherwise the teams are
        // copied into a new list.
        return if (teamsWrapper?.teams != null) ArrayList<GenericItem>(teamsWrapper.teams!!) else ArrayList()
    }

    private fun handleResponse (genericItems : List<GenericItem> , callback: GenericApiResponseCallback<List<GenericItem>>) {
        callback.onApiResponseSuccess(genericItems)
    }

    /**
     * The actual error is discarded, so callers always receive the same localized generic message.
     */
    private fun handleError (callback: GenericApiResponseCallback<List<GenericItem>>) {
        callback.onApiResponseFail(
                resourcesHelper.getString(R.string.generic_error))
    }
}
