/*
 * Holds a list of TeamNotification and exposes only the teams that have notifications as
 * GenericItem values.
 */
package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem

class TeamsWithNotificationsWrapper : GenericItem() {

    var teams: List<TeamNotification>? = null

    /**
     * Builds a new list on every read, keeping in order each team whose isHasNotifications is
     * true; null or empty teams yield an empty list.
     */
    val teamWithNotifications: List<GenericItem>
        get() {
            val items = ArrayList<GenericItem>()
            if (teams != null && !teams!!.isEmpty()) {
                for (team in teams!!) {
                    if (team.isHasNotifications) {
                        items.add(team)
                    }
                }
            }
            return items
        }
}
