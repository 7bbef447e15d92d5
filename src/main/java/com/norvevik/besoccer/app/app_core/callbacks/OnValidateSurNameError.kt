/*
 * Single-method callback that receives a surname validation error as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidateSurNameError {
    fun onValidateSurNameError(error: String)
}
