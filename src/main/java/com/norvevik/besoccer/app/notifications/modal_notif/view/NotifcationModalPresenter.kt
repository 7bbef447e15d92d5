/*
 * Drives the notification modal by turning view requests into repository calls and repository
 * results into view updates. The presenter is itself the callback for loading the configuration,
 * while a separate callback object handles edit results, since the two requests return different
 * types. Both requests attach the push token read from shared preferences.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.notification.ConfigureNotificationsRequest
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest
import com.norvevik.besoccer.app.notifications.modal_notif.models.NotifcationModalRepository

class NotifcationModalPresenter(
    val sharedPreferenceHelper: SharedPreferenceHelper,
    val resourcesHelper: ResourcesHelper,
    val view: NotifcationModalContract.View,
    val repository: NotifcationModalRepository) :
    NotifcationModalContract.Presenter,
    GenericApiResponseCallback<List<GenericItem>> {

    override fun getNotificationConfig(teamId: String?, type: String?) {
        val token = NotificationUtils.getToken(sharedPreferenceHelper)
        // Loading is shown before the request; both the success and failure callbacks hide it
        // again.
        view.showLoading(true)
        repository.apiGetNotificationConfig(ConfigureNotificationsRequest(type, teamId, token), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        // An empty list shows the empty view and leaves the previously displayed notifications
        // untouched.
        if (response.isNotEmpty()) {
            view.showNotifications(response)
            view.showEmptyView(false)
        } else {
            view.showEmptyView(true)
        }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
    }

    override fun editUserNotifications(topic: String?, isActive: Boolean) {
        val token = NotificationUtils.getToken(sharedPreferenceHelper)
        val request = EditUserNotificationsRequest(topic, isActive, token)
        repository.apiEditNotifications(request, editNotifCallback)
    }

    /**
     * Initialized when the presenter is constructed, so it exists before editUserNotifications can
     * be called; editing does not toggle the loading indicator.
     */
    private val editNotifCallback = object : GenericApiResponseCallback<Response> {
        override fun onApiResponseSuccess(response: Response) {
            view.showEditNotificationSuccess()
        }

        override fun onApiResponseFail(error: String) {
            view.showEditNotificationFail()
        }
    }
}
