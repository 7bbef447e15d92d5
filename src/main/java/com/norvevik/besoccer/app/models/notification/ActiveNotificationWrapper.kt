/*
 * Groups followed teams and other notification items in two separate lists, each null until set.
 */
package com.norvevik.besoccer.app.models.notification

class ActiveNotificationWrapper {

    var teams: List<TeamYouFollow>? = null
    var others: List<NotificationItem>? = null

}
