/*
 * Single-method listener that receives a member number error message as text.
 */
package com.norvevik.besoccer.app.app_core.callbacks

interface OnValidateMemberNumberErrorListener {
    fun onMemberNumberError(error: String)
}
