/*
 * Callback receiving the followed team a user picked for notifications, possibly null.
 */
package com.norvevik.besoccer.app.notifications.listeners

import com.norvevik.besoccer.app.models.notification.TeamYouFollow

interface OnTeamNotificationSelectedListener {
	fun onTeamNotificationSelected(team: TeamYouFollow?)
}
