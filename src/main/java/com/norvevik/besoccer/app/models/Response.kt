/*
 * Status block of an API reply holding a result word, a message and optional user points read from
 * the award key.
 */
package com.norvevik.besoccer.app.models

import com.norvevik.besoccer.app.models.home.UserPoints
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response(
    var result: String? = RESULT.ERROR,
    var message: String?,
    @SerializedName("award")
    @Expose
    var user_points: UserPoints? = null
) {
    /**
     * Compares result with "success" ignoring case, so "SUCCESS" passes, while null or any other
     * word, including the default "error", gives false.
     */
    val isSuccess: Boolean
        get() = result != null && result.equals(RESULT.OK, ignoreCase = true)

    /**
     * Returns an empty string in place of a null message.
     */
    fun getResponseMessage(): String {
        return if (message != null) message!! else ""
    }

    interface RESULT {
        companion object {
            val OK = "success"
            val ERROR = "error"
        }
    }
}
