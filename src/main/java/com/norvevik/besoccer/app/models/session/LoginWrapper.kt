/*
 * Holds a login Response and User, mapped from the JSON keys response and user.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.Response
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginWrapper {

    @Expose
    @SerializedName("response")
    var response: Response? = null

    @Expose
    @SerializedName("user")
    var user: User? = null

    /**
     * Needs a result equal to success in any letter case and also a non-null user, so a success
     * result with no user gives false.
     */
    fun isSuccess(): Boolean {
        return response != null && response?.result != null && response!!.result.equals("success", true) && user != null
    }

    /**
     * Returns the message whenever a result exists, whether it is success or failure.
     */
    val responseMessage: String?
        get() = if (response != null && response!!.result != null) response!!.message else null
}
