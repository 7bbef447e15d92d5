/*
 * Validates user-entered text fields and reports failures through per-field listener callbacks.
 * Each checker computes a Boolean. Only when the check fails and a listener is given does it call
 * that listener once, with a message fetched through ResourcesHelper. The nick and password checks
 * gather every failed rule into one concatenated message, while the other listener-based checks
 * report a single fixed message. The phone, birthday and password-match checks take no listener
 * and only return the result.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.text.TextUtils
import android.util.Patterns
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateDNIError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateMemberNumberErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateRealNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateSurNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValiteNickErrorListener

object ValidateHelper {
    /**
     * The nick and the password must each be at least six characters long, while DNI and member
     * number need at least one.
     */
    private const val MIN_NICK_LENGTH_REQUIREMENT = 6
    private const val MIN_PASSWORD_LENGTH_REQUIREMENT = 6
    private const val DNI_LENGTH_REQUIREMENT = 1
    private const val MEMBER_NUMBER_LENGTH_REQUIREMENT = 1

    /**
     * The three checks run independently, so several messages can be appended; "ab c" fails both
     * the blank rule and the length rule. A null target counts as empty and has length 0, and its
     * toString() contains no space, so it gets the empty and length messages.
     */
    fun isValidNick(res: ResourcesHelper, target: CharSequence?, listener: OnValiteNickErrorListener?): Boolean {
        var valid = true
        var errorMessage = ""
        if (TextUtils.isEmpty(target)) {
            valid = false
            errorMessage += res.getString(R.string.validate_error_empty)
        }
        if (target.toString().contains(" ")) {
            valid = false
            errorMessage += res.getString(R.string.validate_error_blank)
        }
        if ((target?.length ?: 0) < MIN_NICK_LENGTH_REQUIREMENT) {
            valid = false
            errorMessage += res.getString(R.string.validate_error_length)
        }
        if (!valid && listener != null) {
            listener.onValidateNickerError(errorMessage)
        }
        return valid
    }

    /**
     * Only emptiness is checked here and in isValidSurName. TextUtils.isEmpty looks at null and
     * length only, so whitespace-only text passes.
     */
    fun isValidRealName(resourceHelper: ResourcesHelper, target: CharSequence?, listener: OnValidateRealNameError?): Boolean {
        var valid = true
        var errorMessage = ""
        if (TextUtils.isEmpty(target)) {
            valid = false
            errorMessage += resourceHelper.getString(R.string.validate_error_empty)
        }
        if (!valid && listener != null) {
            listener.onValidateRealNameError(errorMessage)
        }
        return valid
    }

    fun isValidSurName(resourceHelper: ResourcesHelper, target: CharSequence?, listener: OnValidateSurNameError?): Boolean {
        var valid = true
        var errorMessage = ""
        if (TextUtils.isEmpty(target)) {
            valid = false
            errorMessage += resourceHelper.getString(R.string.validate_error_empty)
        }
        if (!valid && listener != null) {
            listener.onValidateSurNameError(errorMessage)
        }
        return valid
    }

    /**
     * The message is looked up on every call, but it is handed to the listener only on failure.
     */
    fun isValidEmail(res: ResourcesHelper, target: CharSequence, listener: OnValidateEmailErrorListener?): Boolean {
        val valid = !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
        val str = res.getString(R.string.validate_error_email)
        if (!valid && listener != null) {
            listener.onValidateEmailError(str)
        }
        return valid
    }

    fun isValidPassword(res: ResourcesHelper, target: CharSequence?, listener: OnValidatePasswordError?): Boolean {
        var valid = true
        var errorMessage = ""
        if (TextUtils.isEmpty(target)) {
            valid = false
            errorMessage += res.getString(R.string.validate_error_empty)
        }
        if (target.toString().contains(" ")) {
            valid = false
            errorMessage += res.getString(R.string.validate_error_blank)
        }
        // Applies the same three rules in the same message order as isValidNick, using the
        // password minimum.
        if ((target?.length ?: 0) < MIN_PASSWORD_LENGTH_REQUIREMENT) {
            valid = false
            errorMessage += res.getString(R.string.validate_error_length)
        }
        if (!valid && listener != null) {
            listener.onValidatePasswordError(errorMessage)
        }
        return valid
    }

    /**
     * Null or empty input counts as valid, so the phone field is optional. Any other input must
     * match the platform phone pattern.
     */
    fun isValidPhone(target: CharSequence?): Boolean =
            TextUtils.isEmpty(target) || Patterns.PHONE.matcher(target).matches()

    fun isValidDNI(res: ResourcesHelper, target: CharSequence, listener: OnValidateDNIError?): Boolean {
        var valid = true
        // With a one-character minimum, only empty input fails here, and the blank message is the
        // one reported.
        if (TextUtils.isEmpty(target) || target.length < DNI_LENGTH_REQUIREMENT) {
            valid = false
        }

        if (!valid && listener != null) {
            listener.onValidateDNIError(res.getString(R.string.validate_error_blank))
        }

        return valid
    }

    fun isValidMemberNumber(res: ResourcesHelper, target: CharSequence, listener: OnValidateMemberNumberErrorListener?): Boolean {
        var valid = true
        // Applies the same rule as isValidDNI and reports it through onMemberNumberError.
        if (TextUtils.isEmpty(target) || target.length < MEMBER_NUMBER_LENGTH_REQUIREMENT) {
            valid = false
        }

        if (!valid && listener != null) {
            listener.onMemberNumberError(res.getString(R.string.validate_error_blank))
        }

        return valid
    }

    /**
     * Fails for empty input and for that exact literal string. No date parsing is done.
     */
    fun isValidBirthday(target: CharSequence): Boolean = !TextUtils.isEmpty(target) && target != "../ ../ ...."


    fun isSamePassword(res: ResourcesHelper, password: CharSequence?, repeatPassword: CharSequence?): Boolean{
        // Returns false when either side is null. Otherwise it compares with equals, so two
        // Strings "abc" match.
        return(password != null && repeatPassword != null && password == repeatPassword)
    }

}
