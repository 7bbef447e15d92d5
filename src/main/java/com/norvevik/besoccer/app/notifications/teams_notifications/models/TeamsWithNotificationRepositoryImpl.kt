/*
 * Fetches teams with notifications from the network API on a new background thread and delivers
 * the result on the Android main thread. On success the response is reduced to its team list and
 * passed to the callback. Any error becomes a generic localized message instead. Each subscription
 * is added to the injected composite disposable, so whoever owns that disposable controls
 * cancellation.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamsWithNotificationsRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TeamsWithNotificationRepositoryImpl(val resourcesHelper:ResourcesHelper,
                                          val badajozAPI: BadajozAPI,
                                          val disposable: CompositeDisposable):TeamsWithNotificationRepository{
    override fun apiDoGetTeamsWithNotification(request: TeamsWithNotificationsRequest,
                                               callback: GenericApiResponseCallback<List<GenericItem>>) {

        // The callbacks arrive on the main thread, so the presenter can update views directly.
        val single = badajozAPI.getTeamsWithNotifications(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposable.add(single
            .map { response -> response.teamWithNotifications }
            .subscribe({response -> handleResponse(response, callback)}, {
                throwable -> handleError(throwable, callback)
            }))
    }

    private fun handleResponse(data: List<GenericItem>,
                               callback: GenericApiResponseCallback<List<GenericItem>>){
        callback.onApiResponseSuccess(data)
    }

    private fun handleError(throwable: Throwable,
                            callback: GenericApiResponseCallback<List<GenericItem>>){
        // The throwable's details are dropped, and the callback receives only the generic error
        // string.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }
}
