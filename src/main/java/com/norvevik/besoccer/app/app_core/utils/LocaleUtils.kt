/*
 * Keeps the user's chosen language in the default shared preferences under
 * Constants.SELECTED_LANGUAGE and builds a Context whose resources use it. setLocale stores the
 * code first and then returns a new configuration context, so callers must use the returned
 * context for the change to show. getLanguage reads the stored code and falls back to the device's
 * default language.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.preference.PreferenceManager
import java.util.Locale

object LocaleUtils {

    /**
     * This starts as the default locale's country code, not its language code, and nothing in this
     * object reads or updates it.
     */
    var langSelected: String? = Locale.getDefault().country

    private fun persistLanguage(c: Context, language: String) {

        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        val editor = preferences.edit()
        editor.putString(Constants.SELECTED_LANGUAGE, language)
        editor.apply()
    }

    private fun getPersistedData(c: Context, defaultLanguage: String): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        return preferences.getString(Constants.SELECTED_LANGUAGE, defaultLanguage)
    }

    fun getLanguage(c: Context): String? {

        val locale = Locale.getDefault()
        return getPersistedData(c, locale.language)
    }

    fun setLocale(c: Context, language: String): Context {

        persistLanguage(c, language)

        return updateResources(c, language)
    }

    private fun updateResources(context: Context, language: String): Context {

        var ctx = context

        val locale = Locale(language)

        val res = context.resources
        val configuration = res.configuration

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            // This also changes the process-wide default locale list, not just this context.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            ctx = context.createConfigurationContext(configuration)

        } else {
            configuration.setLocale(locale)
            ctx = context.createConfigurationContext(configuration)
        }

        return ctx
    }
}
