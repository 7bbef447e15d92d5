package com.norvevik.besoccer.app.utils

import android.annotation.SuppressLint
import android.content.res.Resources

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * String
 *
 * Devuelve un String formateado
 *
 * @param myFormat El formato de la fecha actual
 * @param format El formato de la fecha al que será convertida
 */
@JvmName("stringFormatDateOf")
fun stringFormatDate(date: String?, myFormat: String, format: String) = date.stringFormatDate(myFormat, format)

fun String?.stringFormatDate(myFormat: String, format: String): String {
    // Any failure, including an invalid pattern or text that does not parse, yields an empty
    // string; errors are only printed.
    var res = ""
    try {
        val formatEntrada = SimpleDateFormat(myFormat, Locale.getDefault())
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        try {
            val date: Date? = formatEntrada.parse(this)
            if (date != null) {
                res = sdf.format(date)
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return res
}

/**
 * Devuelve un String formateado con la hora indicada en el día actual
 *
 * @param hours Las horas
 * @param minutes Los minutos
 * @param seconds Los segundos
 * @param format El formato al que será convertida la fecha
 */
@SuppressLint("SimpleDateFormat")
fun stringFormatDateHoursMinutesSeconds(hours :Int,minutes :Int,seconds :Int,format: String): String {
    var res = ""
    try {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance()
        // Keeps today's date and replaces only hours, minutes and seconds; milliseconds keep their
        // current value. Calendar is lenient by default, so 25 hours rolls over to 01:00 the next
        // day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), hours,minutes,seconds);
        res = sdf.format(calendar.getTime())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return res
}

/**
 * String
 *
 * Devuelve la diferencia de tiempo entre una fecha del futuro y hoy
 *
 * @param format El formato de la fecha actual
 */
fun String.timeBetweenDatesFuture(format: String): Long {
    val formatEntrada = SimpleDateFormat(format, Locale.getDefault())
    val myCal: Calendar = Calendar.getInstance()
    formatEntrada.timeZone = myCal.timeZone
    var mDate: Date? = null
    try {
        mDate = formatEntrada.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    if (mDate != null) {
        myCal.time = Date()
        val today = myCal.timeInMillis
        myCal.time = mDate
        val datePost = myCal.timeInMillis
        // Positive for future dates and negative for past ones, e.g. a date 90 s ahead gives 90.
        // Unparseable text gives 0, the same as now.
        val difference = datePost - today
        return TimeUnit.MILLISECONDS.toSeconds(difference)
    }
    return 0
}

/**
 * String
 *
 * Devuelve la diferencia de tiempo entre 2 fechas
 *
 * @param format Formato de la fecha
 */
@JvmName("timeBetweenDatesOf")
fun timeBetweenDates(date: String, res: Resources, format: String) = date.timeBetweenDates(res, format)

fun String.timeBetweenDates(res: Resources, format: String): String {
    var strResult = ""
    val formatEntrada = SimpleDateFormat(format, Locale.getDefault())
    val myCal: Calendar = Calendar.getInstance()
    formatEntrada.timeZone = myCal.timeZone
    var mDate: Date? = null
    try {
        mDate = formatEntrada.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    if (mDate != null) {
        // myCal still holds the current time here; it is read before being overwritten with the
        // parsed date.
        val today = myCal.timeInMillis
        myCal.time = mDate
        val datePost = myCal.timeInMillis
        val difference = today - datePost
        val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)
        // Dates in the future give an empty string.
        if (seconds < 0) {
            return ""
        } else if (seconds < 60) {
            return if (seconds == 1L) {
                "1 " + res.getString(R.string.tiempo_segundo)
            } else {
                "$seconds " + res.getString(R.string.tiempo_segundos)
            }
        } else if (seconds < 2 * 60) {
            return "1 " + res.getString(R.string.tiempo_minuto)
        } else if (seconds < 60 * 60) {
            return "" + floor(seconds / 60.0).toInt() + " " + res.getString(R.string.tiempo_minutos)
        } else if (seconds < 2 * 60 * 60) {
            return "1 " + res.getString(R.string.tiempo_hora)
        } else if (seconds < 24 * 60 * 60) {
            return "" + floor(seconds / (60 * 60.0)).toInt() + " " + res.getString(R.string.tiempo_horas)
        } else if (seconds < 2 * 24 * 60 * 60) {
            strResult = "1 " + res.getString(R.string.tiempo_dia)
        } else if (seconds < 30 * 24 * 60 * 60) {
            strResult = "" + floor(seconds / (24 * 60 * 60.0)).toInt() + " " + res.getString(R.string.tiempo_dias)
        } else if (seconds < 12 * 30 * 24 * 60 * 60) {
            val months = floor(seconds / (30 * 24 * 60 * 60.0)).toInt()
            // In this branch months is at least 1, so only exactly 1 takes the singular.
            strResult = if (months <= 1) {
                months.toString() + " " + res.getString(R.string.tiempo_mes)
            } else {
                months.toString() + " " + res.getString(R.string.tiempo_meses)
            }
        } else {
            // Example: 400 days (34,560,000 s) is 13.3 months, which gives 1 year.
            val years = floor(seconds / (30 * 24 * 60 * 60.0) / 12.0).toInt()
            strResult = if (years <= 1) {
                years.toString() + " " + res.getString(R.string.tiempo_ano)
            } else {
                years.toString() + " " + res.getString(R.string.tiempo_anos)
            }
        }
    }
    return strResult
}

/**
 * String
 *
 * Devuelve la fecha cambiando el Timezone UTC a Local
 *
 * @param format El formato de la fecha
 * @return Devuelve la fecha formateada
 */
@JvmName("getDateLocalTimeZoneOf")
fun getDateLocalTimeZone(date: String, format: String) = date.getDateLocalTimeZone(format)

fun String.getDateLocalTimeZone(format: String): String {
    return try {
        val sourceFormat = SimpleDateFormat(format, Locale.getDefault())
        // The text is read as UTC and written back with the same pattern in the device zone, e.g.
        // 10:00 UTC becomes 12:00 at UTC+2. Any failure returns the fixed placeholder.
        sourceFormat.timeZone = TimeZone.getTimeZone("UTC")
        val parsed = sourceFormat.parse(this) // => Date is in UTC now
        val destFormat = SimpleDateFormat(format, Locale.getDefault())
        destFormat.timeZone = TimeZone.getDefault()
        destFormat.format(parsed!!)
    } catch (e: Exception) {
        "00-00-0000 00:00"
    }
}

/**
 * String
 *
 * Devuelve un objeto Date a partir de un String
 * @param currentDateFormat El formato de la fecha actual
 */
fun String?.getDateFromString(currentDateFormat: String): Date? {
    var convertedDate: Date? = null
    // Returns null when the text does not parse.
    val formatter = SimpleDateFormat(currentDateFormat)
    try {
        if (this != null) convertedDate = formatter.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return convertedDate
}

/**
 * Long
 *
 * Devuelve si la fecha es ayer
 */
fun Long.isYesterday(): Boolean {
    val today = Calendar.getInstance()
    val userDate = Calendar.getInstance()
    userDate.timeInMillis = this
    // Moves the current moment back one day, then compares year, month and day in the default
    // zone, so the time of day does not matter.
    today.add(Calendar.DAY_OF_MONTH, -1)
    return today[Calendar.YEAR] == userDate[Calendar.YEAR] && today[Calendar.MONTH] == userDate[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] == userDate[Calendar.DAY_OF_MONTH]
}

/**
 * Long
 *
 * Devuelve si la fecha es mañana
 */
fun Long.isTomorrow(): Boolean {
    val today = Calendar.getInstance()
    val userDate = Calendar.getInstance()
    userDate.timeInMillis = this
    // Same check as isYesterday, one day ahead.
    today.add(Calendar.DAY_OF_MONTH, 1)
    return today[Calendar.YEAR] == userDate[Calendar.YEAR] && today[Calendar.MONTH] == userDate[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] == userDate[Calendar.DAY_OF_MONTH]
}

/**
 * String
 *
 * Devuelve si es AM o PM
 */
@JvmName("getAmPmNormalTextOf")
fun getAmPmNormalText(hour: String) = hour.getAmPmNormalText()

fun String.getAmPmNormalText():String{
    // Treats the text as an hour of the day; 12 and above is PM.
    if (this.toIntSaveMode()>=12){
        return "PM"
    }
    return "AM"
}

/**
 * String
 *
 * Devuelve el tiempo restante en milis para una fecha
 *
 */
fun String?.timeRemainDatesInMs():Long {
    // Returns the milliseconds left until the date, negative once it has passed; null or
    // unparseable text gives 0.
    val fmt: DateFormat = SimpleDateFormat("yyy/MM/dd HH:mm:ss", Locale.FRANCE)
    var mDate: Date? = null
    try {
        if (this!=null){
            mDate= fmt.parse(this)
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return if (mDate != null) {
        val myCal: Calendar = Calendar.getInstance()
        val today = myCal.timeInMillis
        myCal.time = mDate
        val datePost = myCal.timeInMillis
        val difference = datePost - today
        difference
    } else {
        0
    }
}
