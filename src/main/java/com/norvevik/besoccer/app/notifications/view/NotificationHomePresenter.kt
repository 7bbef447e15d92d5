/*
 * Drives the notifications home screen against the repository. Both requests read a token through
 * the preference helper and show the loading indicator before the call, and every response hides
 * it again. The presenter is itself the callback for loading the list, which toggles the empty
 * view and replaces the rows. Edits use a separate callback that only reports success or failure
 * and does not reload the list.
 */
package com.norvevik.besoccer.app.notifications.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest
import com.norvevik.besoccer.app.models.notification.TeamsYouFollowRequest
import com.norvevik.besoccer.app.notifications.models.NotificationHomeRepository

class NotificationHomePresenter(
    val resourcesHelper: ResourcesHelper,
    val view: NotificationHomeContract.View,
    val repository: NotificationHomeRepository,
    val preferenceHelper: SharedPreferenceHelper
) : NotificationHomeContract.Presenter, GenericApiResponseCallback<List<GenericItem>> {

    override fun loadActiveNotifications() {
        // The token is read on every call rather than cached, so a changed stored token is picked
        // up on the next load.
        val token = NotificationUtils.getToken(preferenceHelper)
        val request = TeamsYouFollowRequest(token)
        view.showLoading(true)
        repository.getGlobalNotification(request, this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        // An empty list shows the empty view. Either way the rows are replaced, so none of an
        // earlier load stay.
        if (response.isNotEmpty()) {

            view.showEmptyView(false)
        } else
            view.showEmptyView(true)
        view.setActiveNotifications(response)
    }

    /**
     * A failed load is shown as the empty view, with no rows left of an earlier load, and the
     * error text is not displayed.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.setActiveNotifications(emptyList())
    }

    override fun editUserNotifications(topic: String?, isActive: Boolean) {
        val token = NotificationUtils.getToken(preferenceHelper)
        val request = EditUserNotificationsRequest(topic, isActive, token)
        view.showLoading(true)
        // editNotifCallback is initialized during construction, so it is already set by the time
        // this method can run.
        repository.apiEditNotifications(request, editNotifCallback)
    }

    /**
     * A separate object is needed because this class already implements GenericApiResponseCallback
     * for List<GenericItem>, and a class cannot implement the same generic interface twice with
     * different type arguments.
     */
    private val editNotifCallback = object : GenericApiResponseCallback<Response> {

        override fun onApiResponseSuccess(response: Response) {

            view.showLoading(false)
            view.showEditNotificationSuccess()
        }

        override fun onApiResponseFail(error: String) {
            view.showLoading(false)
            view.showEditNotificationFail()
        }
    }

}
