/*
 * Checks SessionManager on a Robolectric application: the login hash is the email, an underscore
 * and the MD5 of the password; md5 gives 32 lowercase hex digits of the UTF-8 bytes, or an empty
 * string for null; and a stored session reports itself logged in until logoutUser clears it.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.app.Application
import com.norvevik.besoccer.app.models.session.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {

    private val sessionManager = SessionManager(RuntimeEnvironment.getApplication())

    @Test
    fun loginHashIsEmailUnderscoreMd5OfPassword() {
        assertEquals("fan@example.org_5ebe2294ecd0e0f08eab7690d2a6ee69",
            sessionManager.generateLoginHash("fan@example.org", "secret"))
    }

    @Test
    fun md5IsThe32HexDigitsOfTheUtf8Bytes() {
        // The first expected digest begins with zeros, so md5 must keep all 32 digits rather than
        // drop leading zeros; the second needs a non-ASCII character encoded as UTF-8.
        assertEquals("0000000018e6137ac2caab16074784a6", SessionManager.md5("jk8ssl"))
        assertEquals("4c882dcb24bcb1bc225391a602feca7c", SessionManager.md5("contraseña"))
        assertEquals("", SessionManager.md5(null))
    }

    @Test
    fun loginStoresTheEmailPrefixedHashAndLogoutClearsIt() {
        val user = User()
        user.id = "7"
        user.email = "fan@example.org"
        user.hash = "5ebe2294ecd0e0f08eab7690d2a6ee69"

        sessionManager.createLoginSession(user)
        assertTrue(sessionManager.isLoggedIn())
        assertEquals("7", sessionManager.userId)
        // getHash does not return user.hash as it was set but prefixes it with the email and an
        // underscore, the same format generateLoginHash builds.
        assertEquals("fan@example.org_5ebe2294ecd0e0f08eab7690d2a6ee69", sessionManager.getHash())

        sessionManager.logoutUser()
        assertFalse(sessionManager.isLoggedIn())
        assertEquals("", sessionManager.getHash())
    }
}
