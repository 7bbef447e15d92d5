package com.norvevik.besoccer.app

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as a phone does, under Robolectric: the Application from the manifest, then the
 * launcher activity, then each activity that the one before starts. For each screen it prints the
 * visible texts and saves a PNG under target/phone. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class PhoneStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The phone's part before any screen: it creates the content providers of the manifest
        // (Picasso's among them), which Robolectric leaves out.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            val provider = Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(app, it)
            ShadowContentResolver.registerProviderInternal(it.authority, provider)
        }
        val out = File("target/phone").apply { mkdirs() }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // The phone's part: run the main thread while the app's own threads answer, until the
            // screen starts another activity or has had time to load.
            for (step in 1..SETTLE_STEPS) {
                Thread.sleep(STEP_MS)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
                if (shadowOf(app).peekNextStartedActivity() != null) break
            }
            screen++
            val name = "%02d-%s".format(screen, type.simpleName)
            println("== $name")
            texts(activity.window.decorView).forEach { println("   $it") }
            save(activity.window.decorView, File(out, "$name.png"))
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved $file")
    }

    companion object {
        const val SETTLE_STEPS = 60
        const val STEP_MS = 100L
    }
}
