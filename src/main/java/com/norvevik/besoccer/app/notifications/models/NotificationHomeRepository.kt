/*
 * Declares the two notification calls: load the notification settings list, and save edits to it.
 * Results come back through the callbacks, not as return values.
 */
package com.norvevik.besoccer.app.notifications.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest
import com.norvevik.besoccer.app.models.notification.TeamsYouFollowRequest

interface NotificationHomeRepository {
    /**
     * On success the callback gets a flat list that mixes section headers with notification rows.
     */
    fun getGlobalNotification(request: TeamsYouFollowRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
    fun apiEditNotifications(request: EditUserNotificationsRequest, callback: GenericApiResponseCallback<Response>)
}
