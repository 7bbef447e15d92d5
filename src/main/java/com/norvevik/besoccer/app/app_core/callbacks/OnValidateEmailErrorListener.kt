/*
 * Single-method listener that receives an email validation error as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidateEmailErrorListener {
    fun onValidateEmailError(error: String)
}
