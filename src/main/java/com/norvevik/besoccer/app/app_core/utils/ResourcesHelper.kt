package com.norvevik.besoccer.app.app_core.utils

import android.content.Context

/**
 * Gives presenters and repositories the app's strings without handing them a Context.
 */
class ResourcesHelper(private val context: Context) {

    fun getString(id: Int): String = context.getString(id)
}
