/*
 * Single-method callback that receives a DNI validation error as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidateDNIError {
    fun onValidateDNIError(error: String)
}
