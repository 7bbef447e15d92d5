/*
 * Reads a token save reply; isSuccess is true only when saved equals "success", ignoring case.
 */
package com.norvevik.besoccer.app.models.fcm

class TokenResponseWrapper {
    var saved: String? = null

    val isSuccess: Boolean
        get() = saved != null && saved.equals(RESPONSE_OK, ignoreCase = true)

    companion object {
        const val RESPONSE_OK = "success"
    }

}
