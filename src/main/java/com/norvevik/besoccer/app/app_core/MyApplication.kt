/*
 * Starts the Koin container and then fills companion-object values that other code reads as
 * process-wide globals: the time zone id, a country iso code, a language code and a rounded screen
 * density. onCreate runs startKoin first and then initConfig, which is the only code shown that
 * writes these values. attachBaseContext and onConfigurationChanged read a stored language through
 * LocaleUtils and apply it to the context, so resources follow that language instead of the device
 * locale.
 */
package com.norvevik.besoccer.app.app_core

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.norvevik.besoccer.app.app_core.utils.LocaleUtils
import com.norvevik.besoccer.app.app_core.utils.getUserCountry
import com.norvevik.besoccer.app.di.appModules
import com.norvevik.besoccer.app.models.config.AppConfig
import java.util.Locale
import java.util.TimeZone
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // Registers appModules against this application context and logs only errors; initConfig
        // runs afterwards.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@MyApplication)
            modules(appModules)
        }
        initConfig()

    }

    /**
     * sIsocode is chosen in order: a country string stored in default preferences, else the
     * country from getUserCountry, else "es" if getString returns null.
     */
    private fun initConfig() {
        val timeZone: TimeZone = TimeZone.getDefault()
        sTimeZone = timeZone.id
        var sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        try {
            val telephonyManager = requireNotNull(getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            sIsocode = sharedPreferences
                .getString("com.cdbajadjoz.besoccer.app.preferences.country", getUserCountry(telephonyManager)) ?: "es"
        } catch (ex: ClassCastException) {
            // getString throws ClassCastException when the stored value under this key is not a
            // String; the language from LocaleUtils is used instead and the entry is removed, so
            // the next start takes the normal path.
            sIsocode = LocaleUtils.getLanguage(applicationContext) ?: "es"
            sharedPreferences
                .edit()
                .remove("com.cdbajadjoz.besoccer.app.preferences.country")
                .apply()
        }
        // A stored empty string is a valid String and passes the lookup above, so it is replaced
        // here by the LocaleUtils language or "es".
        if (sIsocode.equals("", ignoreCase = true)) {
            sIsocode = LocaleUtils.getLanguage(applicationContext) ?: "es"
        }
        // sLang comes from the JVM default Locale, not from the language stored for LocaleUtils,
        // and "gl" or "eu" are both reported as "es".
        sLang = java.util.Locale.getDefault().language
        if (sLang.equals("gl", ignoreCase = true) || sLang.equals("eu", ignoreCase = true)) {
            sLang = "es"
        }
        dpr = getDeviceDpr(resources)

    }

    /**
     * Wraps the base context with the stored language before any resources are read; an empty or
     * missing stored language keeps newBase as it is.
     */
    override fun attachBaseContext(newBase: Context?) {
        var languageStored: String = ""
        if (newBase != null) {
            languageStored = LocaleUtils.getLanguage(newBase) ?: ""
            if (!languageStored.equals("")) {
                super.attachBaseContext(LocaleUtils.setLocale(newBase, languageStored))
            } else {
                super.attachBaseContext(newBase)
            }
        }
    }

    /**
     * Applies the stored language again after every configuration change; nothing is applied when
     * none is stored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var languageStored: String
        languageStored = LocaleUtils.getLanguage(applicationContext) ?: ""
        if (!languageStored.equals("")) {
            LocaleUtils.setLocale(this, languageStored)
        }
    }

    /**
     * Falls back to a density of 1.0 if reading displayMetrics throws, then snaps the value to a
     * bucket.
     */
    private fun getDeviceDpr(res: Resources): Float {
        var initialDpr = 1.0f
        try {
            initialDpr = res.displayMetrics.density
        } catch (e: Exception) {
        }
        Log.d("TEST", "DPR SCREEN: $initialDpr")
        val dpr: Float = roundDpr(initialDpr)
        Log.d("TEST", "DPR SCREEN ROUND: $dpr")
        return dpr
    }

    /**
     * Rounds down to the nearest of 1.0, 1.5, 2.0, 2.5 or 3.0, e.g. 2.75 gives 2.5, 1.3 gives 1.0,
     * 0.75 gives 1.0 and 3.5 gives 3.0.
     */
    private fun roundDpr(dpr: Float): Float {
        return if (dpr > 1.0f) {
            if (dpr >= 3.0f) 3.0f else {
                if (dpr >= 2.5f) 2.5f else {
                    if (dpr >= 2.0f) 2.0f else {
                        if (dpr >= 1.5f) 1.5f else 1.0f
                    }
                }
            }
        } else 1.0f
    }

    /**
     * These stay at their empty or zero defaults until initConfig has run in onCreate.
     */
    companion object {
        var sTimeZone: String = ""
        var sIsocode: String = ""
        var dpr: Float = 0.0f
        var sLang: String = ""
        var appConfig: AppConfig? = null

        // Default API URL used while no config provides one
        val apiUrl: String
            get() = if (appConfig?.api_url != null)
                appConfig?.api_url!!
            else
                "https://apiclient.example"
    }
}
