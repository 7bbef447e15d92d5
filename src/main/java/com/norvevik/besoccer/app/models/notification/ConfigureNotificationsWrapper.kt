/*
 * Holds the alert items Gson reads from the JSON key "alerts" and offers them as a plain
 * GenericItem list for display.
 */
package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class ConfigureNotificationsWrapper {

    @SerializedName("alerts")
    var alerts: List<NotificationItem>? = null

    /**
     * Returns a new list each call: empty when alerts is null or empty, otherwise every alert in
     * its original order.
     */
    fun getAvailableAlertsForList(
        allKey: String?,
        allEventeLabel: String?
    ): List<GenericItem> {
        val items = ArrayList<GenericItem>()
        if (alerts != null) {
            if (alerts!!.isNotEmpty()) {
                items.addAll(alerts!!)
            }
        }
        return items
    }

}
