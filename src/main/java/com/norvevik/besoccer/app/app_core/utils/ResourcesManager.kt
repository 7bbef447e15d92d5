package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.Display
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Pixel, identifier and bitmap helpers. Identifiers looked up by name are 0 when nothing has that
 * name.
 */
object ResourcesManager {

    /** [value] in [unit] (a TypedValue.COMPLEX_UNIT_*) converted to whole pixels. */
    @JvmStatic
    fun getPixels(unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun getPixels(unit: Int, value: Int): Int = getPixels(unit, value.toFloat())

    @JvmStatic
    fun getDrawable(context: Context, name: String?): Int = getIdentifier(context, name, "drawable")

    @JvmStatic
    fun getStringIdentifier(context: Context, name: String?): Int = getIdentifier(context, name, "string")

    private fun getIdentifier(context: Context, name: String?, type: String): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, type, context.packageName)

    /** A dimension resource in dp (its pixel size divided by the density). */
    @JvmStatic
    fun getDimensionInDp(resources: Resources, dimenId: Int): Int =
        (resources.getDimension(dimenId) / resources.displayMetrics.density).toInt()

    /** [dp] converted to pixels. */
    @JvmStatic
    fun convertToDp(dp: Int, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    @JvmStatic
    fun getScreenWidth(display: Display?): Int {
        val size = Point()
        display?.getSize(size)
        return size.x
    }

    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Writes the bitmap as a PNG into the cache folder and returns its FileProvider URI, or null
     * when there is no context or the file can't be written.
     */
    @JvmStatic
    fun getUriFromBitmap(context: Context?, bitmap: Bitmap): Uri? {
        if (context == null) return null
        return try {
            val file = File(context.cacheDir, "share_image.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            null
        }
    }

    /** "Manufacturer Model", or just the model when it already starts with the manufacturer. */
    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    }
}
