/*
 * Holds three nullable strings; Gson reads alertsAvailable from the JSON key "alerts_available".
 */
package com.norvevik.besoccer.app.models.notification

import com.google.gson.annotations.SerializedName

class NotificationsConfiguration {

    @SerializedName("alerts_available")
    var alertsAvailable: String? = null
    var alerts: String? = null
    var desc: String? = null
}
