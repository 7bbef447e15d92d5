/*
 * Keeps the signed-in user's session in preferences through SharedPreferenceHelper.
 * createLoginSession writes a login flag and the profile fields. userDetails and the single-field
 * getters read them back. logoutUser removes those keys and writes placeholder values into the
 * forecast, MVP and poll keys. The companion holds the key names and MD5 and Base64 helpers;
 * generateLoginHash joins an email with the MD5 of a password.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.norvevik.besoccer.app.models.session.User

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * A class for managing user session
 */
class SessionManager(val context: Context) {

    /**
     * Built once per SessionManager from the constructor context, and shared by every read and
     * write in this class.
     */
    private val sharedPreference: SharedPreferenceHelper = SharedPreferenceHelper(context)

    /**
     * save user details into preferences
     */
    fun createLoginSession(user: User) {
        // Storing login value as TRUE
        sharedPreference.putBoolean(IS_LOGIN, true)

        // Storing user data in pref
        sharedPreference.putString(USER_ID, user.id)
        sharedPreference.putString(USER_NAME, user.userName)
        sharedPreference.putString(USER_EMAIL, user.email)
        sharedPreference.putString(
            USER_HASH,
            user.email + "_" + user.hash
        )
        sharedPreference.putString(USER_AVATAR, user.avatar)
    }

    /**
     * Retrieve user details
     */
    val userDetails: User
        get() {
            val user = User()
            // Each field defaults to null, so a key that was never saved leaves that User field
            // null.
            user.id = sharedPreference
                .getString(USER_ID, null)

            user.userName = sharedPreference
                .getString(USER_NAME, null)

            // user email id
            user.email = sharedPreference
                .getString(USER_EMAIL, null)

            user.hash = sharedPreference.getString(USER_HASH, null)

            user.avatar = sharedPreference.getString(USER_AVATAR, null)
            return user
        }

    /**
     * Clear session details
     */
    fun logoutUser() {
        // After these removals, isLoggedIn returns false and the getters below fall back to "".
        // The three reset calls overwrite their keys with placeholder values rather than removing
        // them.
        sharedPreference.remove(IS_LOGIN)
        sharedPreference.remove(USER_ID)
        sharedPreference.remove(USER_NAME)
        sharedPreference.remove(USER_EMAIL)
        sharedPreference.remove(USER_HASH)
        sharedPreference.remove(USER_AVATAR)
        resetPreferencesUserForecast()
        resetPreferencesUserMvp()
        resetPreferencesUserPoll()
    }

    private fun clearPreferences(editor: SharedPreferences.Editor) {
        // Clearing all data from Shared Preferences
        editor.clear()
        editor.apply()
    }

    private fun remove(key: String, editor: SharedPreferences.Editor) {
        editor.remove(key)
        editor.apply()
    }

    /**
     * Quick check for login
     */
    fun isLoggedIn(): Boolean {
        // Returns false when the flag is absent, whether the user never logged in or logoutUser
        // has run.
        return sharedPreference.getBoolean(IS_LOGIN, false)
    }

    /**
     * Unlike userDetails, these getters default to "" rather than null when the key is missing.
     */
    val userId: String?
        get() = sharedPreference.getString(USER_ID, "")

    val userName: String?
        get() = sharedPreference.getString(USER_NAME, "")

    fun getUserEmail(): String? {
        return sharedPreference.getString(USER_EMAIL, "")
    }

    val userAvatar: String?
        get() = sharedPreference.getString(USER_AVATAR, "")

    fun getHash(): String? {
        return sharedPreference.getString(USER_HASH, "")
    }

    /**
     * Saves the value exactly as given, without the email prefix that createLoginSession adds.
     */
    fun setHash(hash: String?) {
        sharedPreference.putString(USER_HASH, hash)
    }

    fun generateLoginHash(email: String?, password: String?): String {
        return "${email}_${md5(password)}"
    }

    /**
     * Delegates to the same md5 as the companion's encriptPassword, so both give identical output.
     */
    fun encriptPassword(password: String?) = md5(password)

    fun resetPreferencesUserForecast() {
        // Resets the forecast keys to "0" for the id and -1 for both results.
        sharedPreference.putString("com.cdbajadjoz.besoccer.app.preferences.forecast_id", "0")
        sharedPreference.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_local_result", -1)
        sharedPreference.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result", -1)
    }

    fun resetPreferencesUserPoll() {
        // Resets the poll keys to "0" for the ids and false for the answered flag.
        sharedPreference.putString("com.cdbajadjoz.besoccer.app.preferences.poll_id", "0")
        sharedPreference.putString("com.cdbajadjoz.besoccer.app.preferences.poll_answer_id", "0")
        sharedPreference.putBoolean("com.cdbajadjoz.besoccer.app.preferences.is_user_answer", false)
    }

    fun resetPreferencesUserMvp() {
        // Resets the MVP poll id to "0" and writes null for the player.
        sharedPreference.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_id", "0")
        sharedPreference.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", null)
    }

    /**
     * Keys of the user registration data
     */
    interface REGISTER_DATA {
        companion object {
            const val NAME = "user"
            const val NAME_REAL = "name"
            const val SURNAME = "surname"
            const val EMAIL = "email"
            const val BIRTHDATE = "birthdate"
            const val TYPE = "type"
            const val PIN = "pin"
            const val AGE = "age"
            const val SUBSCRIPTION = "subscription"
            const val HASH = "hash"
        }
    }


    /**
     * Keys of the regular user registration data
     */
    interface REGISTER_REGULAR_DATA {
        companion object {
            const val NAME = "name"
            const val SURNAME1 = "surname1"
            const val SURNAME2 = "surname2"
            const val EMAIL = "email"
            const val BIRTHDATE = "birthday"
            const val GENDER = "sex"
            const val DNI = "dni"
            const val ADDRESS = "address"
            const val COUNTRY = "country"
            const val ROAD = "via"
            const val NUM = "num"
            const val CITY = "city"
            const val LOCATION = "location"
            const val CODE = "code"
            const val PHONE = "tel"
            const val MOBILE = "mobile"
        }
    }

    companion object {
        private const val ALGORITHM = "DES"
        private const val IS_LOGIN = "IsLoggedIn"
        const val USER_ID = "id"
        const val USER_NAME = "user_name"
        const val USER_EMAIL = "email"
        const val USER_AVATAR = "avatar"
        const val USER_HASH = "hash"

        fun encriptPassword(password: String?): String = md5(password)

        fun encriptByB64(passw: String): String? {
            var key: String? = null
            try {
                // Encodes the UTF-8 bytes with Android's DEFAULT flags, which can add line breaks
                // to the output. Returns null if any exception is thrown.
                val passwordEnc = passw.toByteArray(Charset.forName("UTF8"))
                key = Base64.encodeToString(passwordEnc, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return key
        }

        /*
		* Obtiene el hash MD5 en hexadecimal de un String
		*/
        fun md5(input: String?): String {
            if (input == null) {
                // A null input gives an empty string instead of throwing.
                return ""
            }
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("MD5")
                digest.update(input.toByteArray(Charsets.UTF_8))
                val md5sum = digest.digest()
                // Signum 1 keeps the number non-negative, so the hex text has no minus sign.
                // Leading zero bytes of the digest are lost here, which is why the result may be
                // shorter than 32 digits.
                val bigInt = BigInteger(1, md5sum)
                val output = bigInt.toString(16)
                try {
                    // Left-pad with zeros up to 32 hex digits
                    if (output.length < 32) {
                        val zeros = StringBuilder()
                        // For example, a 30-digit output gets 2 zeros prepended, giving the full
                        // 32 hex digits.
                        val loops = 32 - output.length
                        for (i in 0 until loops) {
                            zeros.append("0")
                        }
                        return zeros.toString() + output
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
                return output
            } catch (e1: NoSuchAlgorithmException) {
                e1.printStackTrace()
            }
            // Reached only when the MD5 algorithm cannot be obtained.
            return ""
        }
    }
}
