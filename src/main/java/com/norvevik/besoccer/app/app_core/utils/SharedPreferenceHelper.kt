/*
 * Wraps one SharedPreferences file, opened once in the constructor, with typed getters and
 * setters. Each put and remove opens its own editor and calls apply(), so the in-memory value
 * changes at once while the disk write happens in the background; a get right after a put sees the
 * new value.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the app's private preferences file (Constants.PREF_GLOBAL_NAME).
 */
class SharedPreferenceHelper(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(Constants.PREF_GLOBAL_NAME, Constants.PREFERENCES_PRIVATE_MODE)

    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
