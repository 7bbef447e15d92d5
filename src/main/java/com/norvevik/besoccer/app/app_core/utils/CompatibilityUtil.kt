/*
 * Answers questions about the running device. It checks the API level against
 * Build.VERSION.SDK_INT, checks screen size and orientation from a Resources configuration, reads
 * the app's version code from the package manager, and reports layout direction. No member keeps
 * state, and each getter recomputes its value on every call, so results follow configuration
 * changes such as rotation.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View

/**
 * A class to check the version of android and resolve the compatibility problems
 *
 */
object CompatibilityUtil {

    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    val isFroyo: Boolean
        get() = sdkVersion >= Build.VERSION_CODES.FROYO

    val isLollipop: Boolean
        get() = sdkVersion >= Build.VERSION_CODES.LOLLIPOP

    /**
     * Unlike the other version checks this one uses equality, so it is true only on API 10 exactly
     * and false on later releases.
     */
    val isGingerBreadMR1: Boolean
        get() = sdkVersion == Build.VERSION_CODES.GINGERBREAD_MR1

    fun isJellyBeanMr1(): Boolean = sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1

    val isHoneycomb: Boolean
        get() = sdkVersion >= Build.VERSION_CODES.HONEYCOMB

    /**
     * Check if the device is a tablet
     */
    fun isTablet(res: Resources): Boolean {
        // The mask keeps only the size bucket; LARGE and XLARGE pass, so a NORMAL-size screen is
        // never a tablet in any orientation.
        return (res.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Check if the device is a tablet and is in landscape
     */
    fun isTabletLandscape(res: Resources): Boolean {
        return isTablet(res) && res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Determine if the device is a mobile and is in landscape
     */
    fun isMobileLandscape(res: Resources): Boolean {
        return !isTablet(res) && res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isHoneycombTablet(res: Resources): Boolean {
        return isHoneycomb && isTablet(res)
    }


    fun getAppVersion(context: Context): Int {
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0)
            return packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing own package turns into an unchecked exception rather than a fallback
            // version.
            throw RuntimeException("Could not get package name: $e")
        }

    }

    fun isRtl(resources: Resources): Boolean {
        val config = resources.configuration

        // layoutDirection exists only from API 17, so older devices always report left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return if (config
                        .layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                true
            } else false
        }
        return false
    }
}
