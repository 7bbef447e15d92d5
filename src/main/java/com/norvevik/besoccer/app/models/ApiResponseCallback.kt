/*
 * Callback with a success method taking the result and an error method taking a nullable message.
 */
package com.norvevik.besoccer.app.models

interface ApiResponseCallback<T> {
    fun onResponseSuccess(apiResponse: T)
    fun onResponseError(errorMessage: String?)
}
