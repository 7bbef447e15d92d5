/*
 * Drives the screen. It shows loading, then requests teams through the repository with itself as
 * the callback. When the reply arrives it hides loading and shows either the list or the empty
 * view.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamsWithNotificationsRequest
import com.norvevik.besoccer.app.notifications.teams_notifications.models.TeamsWithNotificationRepository

class TeamsWithNotificationPresenter(val view:TeamsWithNotificationContract.View,
                                     val repository: TeamsWithNotificationRepository):TeamsWithNotificationContract.Presenter,
        GenericApiResponseCallback<List<GenericItem>>{

    override fun loadTeamsWithNotifications() {
        view.showLoading(true)
        // A fresh request with default arguments is sent on each call.
        repository.apiDoGetTeamsWithNotification(TeamsWithNotificationsRequest(), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        // An empty list ends the same way as a failure, with only the empty view shown.
        if(!response.isNullOrEmpty()){
            view.showEmptyView(false)
            view.showTeamsWhitNotifications(response)

        }else{
            view.showEmptyView(true)
        }
    }

    /**
     * The error text is ignored, and the user sees just the empty view.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
    }
}
