/*
 * Implements the notification modal data source on top of the BadajozAPI client using RxJava. Each
 * call subscribes on a new thread and observes on the Android main thread, so callbacks can touch
 * the UI. Each subscription is added to the shared CompositeDisposable, whose owner decides when
 * pending requests are cancelled. Config results are reshaped into list items before reaching the
 * callback; edit results are checked for success, and edit failures carry a localized error
 * message.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.notification.ConfigureNotificationsRequest
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NotifcationModalRepositoryImpl(
    val resourcesHelper: ResourcesHelper,
    val badajozAPI: BadajozAPI,
    val disposable: CompositeDisposable) : NotifcationModalRepository {

    override fun apiGetNotificationConfig(
        request: ConfigureNotificationsRequest,
        callback: GenericApiResponseCallback<List<GenericItem>>
    ) {
        disposable.add(
            badajozAPI.getNotificationsConfig(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.getAvailableAlertsForList("all", resourcesHelper.getString(R.string.alert_all_events)) }
                .subscribe({ genericItems -> handleResponse(genericItems, callback) }) { throwable ->
                    handleError(throwable, callback)
                }
        )
    }

    private fun handleResponse(
        genericItems: List<GenericItem>,
        callback: GenericApiResponseCallback<List<GenericItem>>) {

        callback.onApiResponseSuccess(genericItems)
    }

    /**
     * Errors from the request or from the mapping step end here; the throwable itself is not
     * passed on to the callback.
     */
    private fun handleError(
        throwable: Throwable,
        callback: GenericApiResponseCallback<List<GenericItem>>) {

        callback.onApiResponseFail("")
    }

    override fun apiEditNotifications(
        request: EditUserNotificationsRequest,
        callback: GenericApiResponseCallback<Response>) {

        disposable.add(
            badajozAPI.editUserNotifications(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> handleEditResponse(response, callback) },
                    { error -> handleEditError(error, callback) })
        )
    }

    private fun handleEditResponse(
        genericResponse: Response,
        callback: GenericApiResponseCallback<Response>) {

        // A request can complete without a network error yet still be rejected by the server, so
        // the success flag is checked and a rejection is reported like a failed call.
        if (!genericResponse.isSuccess) {
            callback.onApiResponseFail(resourcesHelper.getString(R.string.alert_saved_error))
        } else {
            callback.onApiResponseSuccess(genericResponse)
        }
    }

    private fun handleEditError(
        throwable: Throwable,
        callback: GenericApiResponseCallback<Response>) {

        callback.onApiResponseFail(resourcesHelper.getString(R.string.alert_saved_error))
    }
}
