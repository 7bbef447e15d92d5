/*
 * Single-method listener that receives a nick validation error as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValiteNickErrorListener {
    fun onValidateNickerError(error: String)
}
