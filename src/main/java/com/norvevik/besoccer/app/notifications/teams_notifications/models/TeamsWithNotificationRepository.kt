/*
 * Declares one asynchronous fetch of the teams that have notifications. It reports either a list
 * of generic items or a failure message through the given callback.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamsWithNotificationsRequest

interface TeamsWithNotificationRepository {
    fun apiDoGetTeamsWithNotification(request: TeamsWithNotificationsRequest,
                                      callback: GenericApiResponseCallback<List<GenericItem>>)

}
