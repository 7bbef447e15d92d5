/*
 * Generic callback that reports either a typed success response or a text error.
 */
package com.norvevik.besoccer.app.app_core.delegates

interface GenericApiResponseCallback<T> {
    fun onApiResponseSuccess(response: T)

    fun onApiResponseFail(error: String)

}
