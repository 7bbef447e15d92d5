/*
 * Defines the data source for the notification modal: fetching the notification configuration as
 * list items and sending edits of a user's notification settings. Both calls are asynchronous and
 * report through a callback instead of returning a value.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.notification.ConfigureNotificationsRequest
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest

interface NotifcationModalRepository {
    fun apiGetNotificationConfig(request: ConfigureNotificationsRequest,
                                 callback: GenericApiResponseCallback<List<GenericItem>>)

    fun apiEditNotifications(request: EditUserNotificationsRequest,
                             callback: GenericApiResponseCallback<Response>)
}
