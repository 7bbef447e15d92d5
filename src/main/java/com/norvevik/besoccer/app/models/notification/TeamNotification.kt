/*
 * A notification row for one team: Gson maps the JSON has_notifications key onto
 * isHasNotifications, which stays false when the key is absent.
 */
package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

/**
 * A team whose notifications can be configured.
 */
class TeamNotification : GenericItem() {

    var id: String? = null
    var teamName: String? = null
    var leagueName: String? = null

    @SerializedName("has_notifications")
    var isHasNotifications: Boolean = false
}
