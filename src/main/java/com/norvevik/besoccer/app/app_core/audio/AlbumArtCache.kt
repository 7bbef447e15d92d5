package com.norvevik.besoccer.app.app_core.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import java.io.IOException
import java.net.URL

/**
 * Album art for the media notification: per URL a big image and an icon, the last few kept in
 * memory. A failed download tells no one, so the caller's placeholder stays.
 */
class AlbumArtCache private constructor() {

    private val cache = LruCache<String, Array<Bitmap>>(MAX_ENTRIES)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getBigImage(artUrl: String): Bitmap? = cache.get(artUrl)?.get(0)

    /** Downloads the art off the main thread unless cached; the listener is called on the main thread. */
    fun fetch(artUrl: String, listener: FetchListener) {
        val cached = cache.get(artUrl)
        if (cached != null) {
            listener.onFetched(artUrl, cached[0], cached[1])
            return
        }
        Thread {
            val bitmaps = try {
                URL(artUrl).openStream().use { BitmapFactory.decodeStream(it) }
                    ?.let { arrayOf(scale(it, BIG_SIZE), scale(it, ICON_SIZE)) }
            } catch (e: IOException) {
                null
            }
            if (bitmaps != null) {
                mainHandler.post {
                    cache.put(artUrl, bitmaps)
                    listener.onFetched(artUrl, bitmaps[0], bitmaps[1])
                }
            }
        }.start()
    }

    private fun scale(bitmap: Bitmap, maxSide: Int): Bitmap {
        val factor = minOf(1f, maxSide.toFloat() / maxOf(bitmap.width, bitmap.height))
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * factor).toInt()),
            maxOf(1, (bitmap.height * factor).toInt()), true)
    }

    abstract class FetchListener {
        abstract fun onFetched(artUrl: String, bitmap: Bitmap, icon: Bitmap)
    }

    companion object {
        private const val MAX_ENTRIES = 12
        private const val BIG_SIZE = 800
        private const val ICON_SIZE = 128

        val instance = AlbumArtCache()
    }
}
