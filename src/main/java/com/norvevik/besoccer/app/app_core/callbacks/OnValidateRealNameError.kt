/*
 * Single-method callback that receives a real-name validation error as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidateRealNameError {
    fun onValidateRealNameError(error: String)
}
