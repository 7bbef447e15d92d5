/*
 * Exercises ValidateHelper's checks against the app's English strings through ResourcesHelper.
 * Each check returns whether the text passes and hands its message to the listener it is given.
 * Every listener here appends to one shared errors list, so each test can assert the exact
 * messages in the order they came.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.app.Application
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateRealNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValiteNickErrorListener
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
class ValidateHelperTest {

    private val res = ResourcesHelper(RuntimeEnvironment.getApplication())
    /**
     * A fresh list for each test, since JUnit makes a new instance per test method; all four
     * listeners below write into it.
     */
    private val errors = mutableListOf<String>()

    private val email = object : OnValidateEmailErrorListener {
        override fun onValidateEmailError(error: String) { errors += error }
    }
    private val password = object : OnValidatePasswordError {
        override fun onValidatePasswordError(error: String) { errors += error }
    }
    private val nick = object : OnValiteNickErrorListener {
        override fun onValidateNickerError(error: String) { errors += error }
    }
    private val realName = object : OnValidateRealNameError {
        override fun onValidateRealNameError(error: String) { errors += error }
    }

    @Test
    fun emailMustBeAFullAddressAndOneMessageCoversEmptyAndMalformed() {
        assertTrue(ValidateHelper.isValidEmail(res, "luis@norvevik.example", email))
        assertFalse(ValidateHelper.isValidEmail(res, "luis@norvevik", email))
        assertFalse(ValidateHelper.isValidEmail(res, "luis norvevik.example", email))
        assertFalse(ValidateHelper.isValidEmail(res, "", email))
        // Empty and malformed input give the same single message, one per failing call; the
        // passing address adds nothing.
        assertEquals(List(3) { "Enter a valid email address." }, errors)
    }

    @Test
    fun passwordNeedsSixCharactersAndNoSpacesWithEveryBrokenRuleJoined() {
        assertTrue(ValidateHelper.isValidPassword(res, "abc123", password))
        assertFalse(ValidateHelper.isValidPassword(res, "abc12", password))
        assertFalse(ValidateHelper.isValidPassword(res, "abc 123", password))
        assertFalse(ValidateHelper.isValidPassword(res, "", password))
        // Each broken rule adds its message, joined with no separator: "abc12" is only too short,
        // "abc 123" only has a space, and "" is both missing and too short.
        assertEquals(listOf("The text is too short.", "This field cannot be blank.",
            "This field is required.The text is too short."), errors)
    }

    @Test
    fun nickFollowsThePasswordRulesAndNamesOnlyNeedText() {
        assertTrue(ValidateHelper.isValidNick(res, "fan2025", nick))
        assertFalse(ValidateHelper.isValidNick(res, "a b", nick))
        assertTrue(ValidateHelper.isValidRealName(res, "Eva María", realName))
        assertFalse(ValidateHelper.isValidRealName(res, "", realName))
        // "a b" breaks two rules, the space and then the length, while a real name fails only when
        // empty, so a name containing a space passes.
        assertEquals(listOf("This field cannot be blank.The text is too short.", "This field is required."), errors)
    }

    @Test
    fun aMissingListenerOnlyGivesTheResult() {
        // With a null listener the checks still return false instead of failing on the missing
        // callback.
        assertFalse(ValidateHelper.isValidEmail(res, "x", null))
        assertFalse(ValidateHelper.isValidPassword(res, "x", null))
    }

    @Test
    fun newPasswordAndRepeatMustBeEqualIncludingCase() {
        // Building the repeat through StringBuilder gives a separate String instance, so a pass
        // shows the comparison is by content; a case difference and a null repeat both fail.
        assertTrue(ValidateHelper.isSamePassword(res, "Fresh-Pw7", StringBuilder("Fresh-Pw7").toString()))
        assertFalse(ValidateHelper.isSamePassword(res, "Fresh-Pw7", "fresh-pw7"))
        assertFalse(ValidateHelper.isSamePassword(res, "Fresh-Pw7", null))
    }
}
