/*
 * Single-method callback that receives a password validation error as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidatePasswordError {
    fun onValidatePasswordError(error: String)
}
