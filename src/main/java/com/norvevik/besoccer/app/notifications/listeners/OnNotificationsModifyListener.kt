/*
 * Callback signalling that a notification setting has been modified.
 */
package com.norvevik.besoccer.app.notifications.listeners

interface OnNotificationsModifyListener {
    fun onModifyNotification()
}
