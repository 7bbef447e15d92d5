/*
 * Holds a signup Response and derives a success flag and a displayable message from it.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.Response
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignupWrapper {

    @Expose
    @SerializedName("response")
    var response: Response? = null

    /**
     * True only when the result equals success in any letter case; unlike the login check, no user
     * is required.
     */
    fun isSuccess(): Boolean {
        return response != null && response?.result != null && response!!.result.equals("success", true)
    }

    /**
     * Null when the response, result or message is missing or the message is empty, so callers get
     * either a non-empty message or null.
     */
    val responseMessage: String?
        get() = if (response != null && response!!.result != null && response!!.message != null && !response!!.message.equals("", true)) response!!.message else null
}
