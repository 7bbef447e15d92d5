/*
 * Android helpers that show toasts, open web links, build intents or URIs for social apps, read
 * the device country, and turn numeric strings into safe numbers or short display labels. Many
 * helpers exist both as a String? or List? extension and as a @JvmName-renamed plain function that
 * forwards to it, so both call styles run the same code. The parsing helpers fall back to zero
 * instead of throwing, and the label formatters rely on that fallback.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Patterns
import android.widget.Toast
import java.util.Locale

/**
 * Both parameters have defaults, so a bare call shows an empty short toast.
 */
inline fun Context.showToast(string : String = "", duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(this, string, duration).show()
}

/** The same, for the many callers that pass the context as first argument. */
@JvmName("showToastIn")
fun showToast(context: Context, string: String?, duration: Int) = Toast.makeText(context, string, duration).show()

@JvmName("openLinkInWebBrowserOf")
fun openLinkInWebBrowser(url: String?, context: Context) = url.openLinkInWebBrowser(context)

fun String?.openLinkInWebBrowser(context: Context){
    this?.let{
        if(it.isNotEmpty() && (it.startsWith("http://") || it.startsWith("https://"))){
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(it)
            context.startActivity(i)
        }
    }
}

fun getFacebookUri(pm: PackageManager, url: String): Uri {
    var uri = Uri.parse(url)
    try {
        val applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0)
        if (applicationInfo.enabled) {
            uri = Uri.parse("fb://facewebmodal/f?href=$url")
        }
    } catch (ignored: PackageManager.NameNotFoundException) {
        //Facebook is not installed on the device
    }

    return uri
}

/**
 * Tries the SIM country first, then the network country, but only on non-CDMA phones. Each value
 * must be exactly two characters and is lowercased. Any exception or missing value yields null.
 */
fun getUserCountry(tm: TelephonyManager): String? {
    try {
        val simCountry = tm.simCountryIso
        if (simCountry != null && simCountry.length == 2) { // SIM country code is available
            return simCountry.toLowerCase(Locale.US)
        }

        if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is only used on non-CDMA devices
            val networkCountry = tm.networkCountryIso
            if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                return networkCountry.toLowerCase(Locale.US)
            }
        }
    } catch (e: Exception) {}
    return null
}


/**
 * Builds an Intent that opens the Twitter profile, preferring the Twitter app when installed
 */
fun getTwitterIntent(context: Context, screenName: String): Intent? {
    val screenName2 = "https://twitter.com/" + screenName.replace("@", "")

    if (!Patterns.WEB_URL.matcher(screenName2).matches()) {
        return null
    }

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(screenName2))

    val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
    // When several resolving activities belong to com.twitter packages, the last one in the list
    // is the package that gets pinned.
    for (info in resolveInfoList) {
        if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
            intent.setPackage(info.activityInfo.packageName)
        }
    }
    return intent
}


/**
 * Null or unparsable text such as "12a" gives 0.
 */
fun String?.toIntSaveMode() = if(this != null) this.toIntOrNull() ?: 0 else 0
@JvmName("toIntSaveModeOf")
fun toIntSaveMode(value: String?) = value.toIntSaveMode()
fun String?.toDoubleSaveMode() = if(this != null) this.toDoubleOrNull() ?: 0.0 else 0.0


@JvmName("conversorKUnitsOf")
fun conversorKUnits(value: String?) = value.conversorKUnits()

/**
 * Integer division truncates, so "1500" and "1999" both give "1K". "999" stays "999", and null
 * gives "0".
 */
fun String?.conversorKUnits(): String{
    val valueInt = this.toIntSaveMode()

    return if(valueInt > 999){
        "${valueInt / 1000}K"
    }else valueInt.toString()
}

/**
 * The receiver is ignored and only data is parsed. "2500000" gives "2.5M", "1234" gives "1.2K" and
 * "42" gives "42", with the decimal separator taken from the default locale.
 */
fun String?.conversorLongUnits(data: String): String{
    val valueDouble = data.toDoubleSaveMode()
    return if(valueDouble > 999999){
        String.format("%.1f", valueDouble / 1000000) + "M"
    }else if(valueDouble > 999){
        String.format("%.1f", valueDouble / 1000) + "K"
    }else{
        String.format("%.0f", valueDouble)
    }
}
fun String?.conversorLongUnitsSimpleDecimals(data: String): String{
    val valueDouble = data.toDoubleSaveMode()
    return if(valueDouble > 999999){
        String.format("%.1f", valueDouble / 1000000) + "M"
    }else if(valueDouble > 999){
        String.format("%.1f", valueDouble / 1000) + "K"
    }else{
        // Whole values below 1000 drop their decimals, so "7" gives "7". Fractional values keep
        // two decimals, so "12.5" gives "12.50".
        if(valueDouble == 0.0 || valueDouble % 1 == 0.0){
            String.format("%.0f", valueDouble)
        }else{
            String.format("%.2f", valueDouble)
        }
    }
}


@JvmName("listToStringOf")
fun listToString(list: List<String>?) = list.listToString()

/**
 * Joins with commas and no spaces, so ["a","b"] gives "a,b". Null or an empty list gives "".
 */
fun List<String>?.listToString(): String{
    var string = ""
    this?.let {
        if (it.isNotEmpty()) {
            it.forEachIndexed { index, str ->
                if (index == 0) {
                    string = str
                } else {
                    string += ",$str"
                }
            }
        }
    }
    return string
}
