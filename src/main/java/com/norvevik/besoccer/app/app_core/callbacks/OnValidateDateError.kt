/*
 * Single-method callback called with no arguments when date validation fails.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidateDateError {
    fun onValidateDateError()
}
