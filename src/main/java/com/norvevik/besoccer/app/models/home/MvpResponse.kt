/*
 * The server response to an MVP action. Gson fills user_points from the JSON key "award".
 */
package com.norvevik.besoccer.app.models.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MvpResponse {

    var result: String? = null
    var message: String? = null

    @SerializedName(value = "award")
    @Expose
    var user_points: UserPoints? = null

    /**
     * Compares result to "success" ignoring case. A null result gives false.
     */
    fun isSuccess() = result?.equals("success", true) ?: false
}
