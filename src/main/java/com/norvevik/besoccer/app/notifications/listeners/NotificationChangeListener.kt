/*
 * Callback for switching all regular or all event notifications on or off.
 */
package com.norvevik.besoccer.app.notifications.listeners

interface NotificationChangeListener {
    fun onAllRegularStateChange(isActive: Boolean, key: String?)
    fun onAllEventStateChange(isActive: Boolean)
}
