package com.norvevik.besoccer.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import clubapi.ClubApiServer
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.models.session.LoginUserRequest
import com.norvevik.besoccer.app.models.session.SignupRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the tests that run the app as it joins itself: the Application from the manifest
 * (which starts Koin), RetrofitAPI pointed at the API replacement on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun pointAtApiReplacement() {
        System.setProperty("club.api.url", apiUrl())
    }

    @After
    fun stopApp() {
        stopKoin()
        // FileProvider keeps each authority's folders in a static map, but every test gets an
        // application with folders of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the main thread while the app's own threads work, until [done] or the time is up. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    /** Registers a new fan with the replacement and logs them in, as sign-up and login do. */
    fun loginFreshUser(): SessionManager {
        val koin = KoinContextHandler.get()
        val api = koin.get<BadajozAPI>()
        val session = koin.get<SessionManager>()
        val nick = "fan" + System.nanoTime()
        val hash = session.generateLoginHash("$nick@norvevik.example", "fresh-pass1")
        api.registerUser(SignupRequest("", hashMapOf("email" to "$nick@norvevik.example", "user" to nick, "hash" to hash))).blockingGet()
        session.createLoginSession(api.loginUser(LoginUserRequest(hash, "")).blockingGet().user!!)
        return session
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup()

    /** The intent of the next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Passes each request on [port] (0: any free one) to the API replacement, as a proxy on the
     * way would, and keeps in [asked] the address that each one asked for.
     */
    fun relay(port: Int = 0, asked: MutableList<String> = mutableListOf()): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { ex ->
                synchronized(asked) { asked.add(ex.requestURI.toString()) }
                val to = URL(apiUrl() + ex.requestURI).openConnection() as HttpURLConnection
                to.requestMethod = ex.requestMethod
                ex.requestHeaders.getFirst("Content-Type")?.let { to.setRequestProperty("Content-Type", it) }
                val sent = ex.requestBody.readBytes()
                if (sent.isNotEmpty()) to.apply { doOutput = true }.outputStream.use { it.write(sent) }
                val body = to.inputStream.readBytes()
                ex.sendResponseHeaders(to.responseCode, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }

    /** Points the app at [relay] instead of the API replacement itself. */
    fun pointAt(relay: HttpServer) = System.setProperty("club.api.url", "http://127.0.0.1:${relay.address.port}")

    companion object {
        private var url: String? = null

        /** One API replacement for the whole run; its state lasts as long as the run. */
        @Synchronized
        fun apiUrl(): String = url ?: ClubApiServer.start(0).also { url = it }
    }
}
