/*
 * Drives the account screens from end to end under Robolectric, against the API replacement that
 * AppTest sets up: login, registration, password reminder, profile, profile editing, photo upload,
 * password change, deactivation and logout. Each test starts real activities, fills fields by id
 * and clicks. It follows each started intent with startNext and hands results back with
 * returnResult, because Robolectric does not chain activities by itself. Server answers arrive off
 * the main thread, so every assertion that needs one waits behind waitFor. Tests that change an
 * account first register a fresh one, since the replacement keeps its state for the whole run. The
 * others log in with accounts the replacement already knows.
 */
package com.norvevik.besoccer.app.account

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.login.remember_password.view.RememberPasswordActivity
import com.norvevik.besoccer.app.login.view.LoginActivity
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.profile.edit_profile.view.EditProfileActivity
import com.norvevik.besoccer.app.profile.reset_password.view.ResetPasswordActivity
import com.norvevik.besoccer.app.profile.view.ProfileActivity
import com.norvevik.besoccer.app.quiz_game.questions.LegalAdviceDialog
import com.norvevik.besoccer.app.signin.view.SignInActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

class AccountTest : AppTest() {

    /**
     * A new SessionManager on the application each time it is read, so assertions see whatever
     * session the app stored, not one held by the test.
     */
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())

    @Test
    fun logInChecksTheFieldsShowsTheServersRefusalAndStoresTheSession() {
        val main = start(MainActivityNavigation::class.java).get()
        // While no one is logged in, the toolbar avatar leads to LoginActivity, which startNext
        // checks.
        main.findViewById<View>(R.id.toolbarUser).performClick()
        val login = startNext(LoginActivity::class.java)

        // "ana@" fails the email check. "an a" fails two password checks, whose messages are
        // joined without a space in the check line.
        fill(login, R.id.loginEditTextEmail to "ana@", R.id.loginEditTextPassword to "an a")
        click(login, R.id.loginButtonLogin)
        assertEquals("*Enter a valid email address.", text(login, R.id.loginEditTextEmailCheck))
        assertEquals("*This field cannot be blank.The text is too short.", text(login, R.id.loginEditTextPasswordCheck))
        assertEquals("Fill in every field.", ShadowToast.getTextOfLatestToast())

        // A well-formed email with the password's capital A gives the server's refusal, so the
        // password comparison is case-sensitive and nothing is stored.
        fill(login, R.id.loginEditTextEmail to "ana@norvevik.example", R.id.loginEditTextPassword to "Ana12345")
        click(login, R.id.loginButtonLogin)
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Wrong e-mail or password." }
        assertFalse(session.isLoggedIn())

        fill(login, R.id.loginEditTextPassword to "ana12345")
        click(login, R.id.loginButtonLogin)
        waitFor("login") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("1", session.userId)
        assertEquals("ana@norvevik.example_" + SessionManager.md5("ana12345"), session.getHash())
    }

    @Test
    fun registerChecksTheFieldsShowsTheTermsAndTheNewUserLogsInWithCapitals() {
        val login = start(LoginActivity::class.java).get()
        click(login, R.id.loginButtonRegister)
        val signIn = startNext(SignInActivity::class.java)

        // Each field is too short or malformed, and the real name is left empty, which gives the
        // separate "required" message.
        fill(signIn, R.id.register_et_user to "fan", R.id.register_et_email to "fan@", R.id.register_et_passw to "Pw")
        click(signIn, R.id.register_bt_send)
        assertEquals("*The text is too short.", text(signIn, R.id.lregister_tv_user_check))
        assertEquals("*Enter a valid email address.", text(signIn, R.id.lregister_tv_email_check))
        assertEquals("*The text is too short.", text(signIn, R.id.lregister_tv_passw_check))
        assertEquals("*This field is required.", text(signIn, R.id.lregister_tv_real_name_check))

        click(signIn, R.id.register_tv_legal_terms)
        // Runs the pending fragment transaction so that the legal dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val legal = signIn.supportFragmentManager.findFragmentByTag(LegalAdviceDialog::class.java.simpleName) as LegalAdviceDialog
        assertTrue(legal.dialog!!.isShowing)
        assertEquals(legal.url, shadowOf(legal.ladWebview).lastLoadedUrl)
        legal.dismiss()

        // A nick and email that no earlier test has used, so the shared replacement does not
        // refuse them as taken.
        val (nick, email) = freshUser()
        fill(signIn, R.id.register_et_user to nick, R.id.register_et_email to email, R.id.register_et_passw to "Secret-Pw9",
            R.id.register_et_real_name to "Eva", R.id.register_et_surname to "Soler")
        click(signIn, R.id.register_bt_send)
        waitFor("registration") { signIn.isFinishing }
        assertEquals("Your account has been created.", ShadowToast.getTextOfLatestToast())

        // Logging in with the mixed-case password shows that registration stored it as typed.
        logIn(email, "Secret-Pw9")
        assertTrue(session.isLoggedIn())
    }

    @Test
    fun rememberPasswordRefusesABadEmailAndShowsTheServersMessage() {
        val login = start(LoginActivity::class.java).get()
        click(login, R.id.loginLinearLayoutForgotPassword)
        val remember = startNext(RememberPasswordActivity::class.java)

        // An address with no dot in its domain is refused on the phone, and the screen stays open.
        fill(remember, R.id.forgotPasswordEditTextEmail to "luis@norvevik")
        click(remember, R.id.forgotPasswordButtonLogin)
        assertEquals("Enter a valid email address.", ShadowToast.getTextOfLatestToast())
        assertFalse(remember.isFinishing)

        fill(remember, R.id.forgotPasswordEditTextEmail to "luis@norvevik.example")
        click(remember, R.id.forgotPasswordButtonLogin)
        waitFor("message") { remember.isFinishing }
        assertEquals("We have sent the instructions to luis@norvevik.example.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun profileShowsRankNickAvatarAndPointsOfTheServer() {
        logIn("luis@norvevik.example", "Luis-2025")
        val profile = openProfile()

        // Reads the profile straight from the replacement with the session's id and hash, so the
        // expected values come from the server and are not fixed in the test.
        val user = JsonParser().parse(URL(apiUrl() + "/scripts/api/api.php?req=club_user_profile&id="
                + session.userId + "&hash=" + session.getHash()).readText()).asJsonObject.getAsJsonObject("user")
        assertEquals(user.get("user_name").asString, text(profile, R.id.profile_tv_nick))
        // The rank is shown with an ordinal sign after it, for example "3º" for a rank of 3.
        assertEquals(user.get("rank").asString + "º", text(profile, R.id.profile_tv_rank))
        assertEquals(user.get("points").asString, text(profile, R.id.profile_tv_points))
        // Guards against the points check passing with both sides empty or zero.
        assertTrue(user.get("points").asInt > 0)
        assertEquals(user.get("avatar").asString, session.userAvatar)
    }

    @Test
    fun editProfileChecksTheFieldsAndSavingUpdatesTheProfile() {
        // A fresh account, so renaming it cannot disturb the fixed accounts other tests log in
        // with.
        val (_, email) = register()
        logIn(email, "Secret-Pw9")
        val profile = openProfile()
        click(profile, R.id.profile_rl_edit)
        val edit = startNext(EditProfileActivity::class.java)

        // "ab" is below the nick's minimum length, and a single space counts as a missing real
        // name.
        fill(edit, R.id.editProfileEditTextNickName to "ab", R.id.editProfileEditTextRealName to " ")
        click(edit, R.id.edit_profile_bt_modify_personal)
        assertEquals("*The text is too short.", text(edit, R.id.editProfileTextViewNickNameCheck))
        assertEquals("*This field is required.", text(edit, R.id.editProfileTextViewRealNameCheck))

        val nick = freshUser().first
        fill(edit, R.id.editProfileEditTextNickName to nick, R.id.editProfileEditTextRealName to "Eva María")
        click(edit, R.id.edit_profile_bt_modify_personal)
        waitFor("saving") { edit.isFinishing }
        assertEquals("Your profile has been saved.", ShadowToast.getTextOfLatestToast())
        // The profile started the edit screen for a result, and handing that result back makes it
        // reload, which the new nick then shows.
        returnResult(profile, edit)
        waitFor("reloaded profile") { text(profile, R.id.profile_tv_nick) == nick }
    }

    @Test
    fun changePhotoAsksPermissionTakesAPictureCropsAndUploadsIt() {
        val (_, email) = register()
        logIn(email, "Secret-Pw9")
        val profile = openProfile()
        click(profile, R.id.profile_rl_edit)
        val edit = startNext(EditProfileActivity::class.java)
        // Robolectric's package manager knows no camera, so one is registered for
        // ACTION_IMAGE_CAPTURE before the avatar is clicked.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.phone.camera"; name = "Camera" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)

        click(edit, R.id.edit_profile_iv_avatar)
        val asked = shadowOf(edit).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.CAMERA))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Robolectric does not answer the permission request itself. A zero-filled IntArray marks
        // every permission as PERMISSION_GRANTED, which is 0.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))

        // The app starts a chooser that wraps the capture intent in EXTRA_INTENT. The camera is
        // expected to write to the URI in EXTRA_OUTPUT.
        val chooser = nextStarted()!!
        val shot = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        val output = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes a 60x40 JPEG to the URI the app gave, where the camera would put its photo.
        edit.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data, so the app must read the picture from the URI it chose.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, null)

        val crop = nextStarted()!!
        // Builds the crop screen from the app's crop intent. The test asserts that it has already
        // set RESULT_OK once setup finishes, and passes its result on to the edit screen.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        val cropped = shadowOf(cropper).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, cropped)
        waitFor("upload") { ShadowToast.getTextOfLatestToast() == "Your image has been uploaded." }
        assertTrue(edit.findViewById<ImageView>(R.id.edit_profile_iv_avatar).drawable is BitmapDrawable)

        // The edit screen is finished by hand so that its result can go back to the profile, which
        // then reloads the avatar.
        edit.finish()
        returnResult(profile, edit)
        waitFor("new avatar") { session.userAvatar!!.contains("/upload/") }
        val sent = File(CropImage.getActivityResult(cropped).uri.path!!).readBytes()
        // The uploaded file must come back byte for byte from the avatar address.
        assertArrayEquals(sent, URL(session.userAvatar).readBytes())
    }

    @Test
    fun changePasswordChecksTheFieldsAndKeepsTheSessionWithTheNewPassword() {
        // Every request goes through the relay, which records each address asked for. pointAt
        // comes before register so that every later call passes through it.
        val asked = mutableListOf<String>()
        val way = relay(asked = asked)
        pointAt(way)
        val (nick, email) = register()
        logIn(email, "Secret-Pw9")
        val profile = openProfile()
        click(profile, R.id.profile_rl_change_passw)
        val reset = startNext(ResetPasswordActivity::class.java)

        fill(reset, R.id.resetPasswordEditTextCurrentPassword to "Secret-Pw9", R.id.resetPasswordEditTextNewPassword to "New",
            R.id.resetPasswordEditTextNewPasswordRepeat to "Other")
        click(reset, R.id.resetPasswordButton)
        // Both failed checks are reported in one toast, with their messages joined by a newline.
        assertEquals("Enter your current and new password.\nThe new passwords do not match.", ShadowToast.getTextOfLatestToast())

        fill(reset, R.id.resetPasswordEditTextNewPassword to "Fresh-Pw7", R.id.resetPasswordEditTextNewPasswordRepeat to "Fresh-Pw7")
        click(reset, R.id.resetPasswordButton)
        waitFor("change") { reset.isFinishing }
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast())
        // After the change, the stored hash is the one made from the new password.
        assertEquals(session.generateLoginHash(email, "Fresh-Pw7"), session.getHash())

        // A fresh profile screen loads from the server with the new hash, so showing the nick
        // proves the session still works.
        val again = start(ProfileActivity::class.java).get()
        waitFor("profile") { text(again, R.id.profile_tv_nick) == nick }
        assertTrue(session.isLoggedIn())
        // The passwords travel in the body, not in an address that servers and proxies log.
        assertTrue(asked.any { "club_change_password" in it })
        assertFalse(asked.any { "dt1" in it || "dt2" in it })
        // stop(0) closes the relay at once. The next test's @Before points club.api.url back at
        // the replacement itself.
        way.stop(0)
    }

    @Test
    fun deactivateAsksThenClosesTheAccountAndLogsOut() {
        val (_, email) = register()
        logIn(email, "Secret-Pw9")
        val profile = openProfile()
        click(profile, R.id.profile_rl_edit)
        val edit = startNext(EditProfileActivity::class.java)

        click(edit, R.id.editProfileButtonDelete)
        // The delete button opens a confirmation dialog, the latest one shown, and only its
        // positive button goes on with the deactivation.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you really want to delete your account?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deactivation") { edit.isFinishing }
        returnResult(profile, edit)

        assertFalse(session.isLoggedIn())
        // Deactivation logs out and sends the user to LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        val login = start(LoginActivity::class.java).get()
        fill(login, R.id.loginEditTextEmail to email, R.id.loginEditTextPassword to "Secret-Pw9")
        click(login, R.id.loginButtonLogin)
        // The old credentials now get the server's deactivation message, not the generic refusal.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "This account has been deactivated." }
    }

    @Test
    fun logOutClearsTheSessionAndOpensLogin() {
        logIn("marta@norvevik.example", "marta777")
        val profile = openProfile()
        click(profile, R.id.profileButtonCloseSession)

        assertFalse(session.isLoggedIn())
        // Logging out leaves an empty hash, not the one from the login.
        assertEquals("", session.getHash())
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(profile.isFinishing)
    }

    // ------------------------------------------------------------------ helpers

    private fun freshUser(): Pair<String, String> {
        // Base 36 keeps the nick short. For example, a nanoTime of 1,000,000,000 gives
        // "fangjdgxs".
        val n = "fan" + System.nanoTime().toString(36)
        return n to "$n@norvevik.example"
    }

    /** Registers a fresh user through the register screen; its password is Secret-Pw9. */
    private fun register(): Pair<String, String> {
        val user = freshUser()
        val signIn = start(SignInActivity::class.java).get()
        fill(signIn, R.id.register_et_user to user.first, R.id.register_et_email to user.second, R.id.register_et_passw to "Secret-Pw9",
            R.id.register_et_real_name to "Eva", R.id.register_et_surname to "Soler")
        click(signIn, R.id.register_bt_send)
        // The sign-in screen finishes only after the server has accepted the registration, so the
        // account exists on return.
        waitFor("registration") { signIn.isFinishing }
        return user
    }

    private fun logIn(email: String, password: String) {
        val login = start(LoginActivity::class.java).get()
        fill(login, R.id.loginEditTextEmail to email, R.id.loginEditTextPassword to password)
        click(login, R.id.loginButtonLogin)
        // Both conditions are needed: the screen can finish before the session is stored, and a
        // stored session alone does not show the screen is done.
        waitFor("login of $email") { login.isFinishing && session.isLoggedIn() }
    }

    /** The toolbar avatar of main navigation opens the profile once logged in. */
    private fun openProfile(): ProfileActivity {
        start(MainActivityNavigation::class.java).get().findViewById<View>(R.id.toolbarUser).performClick()
        val profile = startNext(ProfileActivity::class.java)
        // Waiting until the edit row has a click listener keeps later clicks from landing on a row
        // that does nothing yet.
        waitFor("profile") { profile.findViewById<View>(R.id.profile_rl_edit).hasOnClickListeners() }
        return profile
    }

    /** Starts the activity the app started last, after checking its type. */
    private fun <T : AppCompatActivity> startNext(type: Class<T>): T {
        var intent = nextStarted()
        // Skips any other activities started before the wanted one. If the queue runs out, intent
        // is null and the assertion fails with the expected type.
        while (intent != null && intent.component?.className != type.name) intent = nextStarted()
        assertEquals(type.name, intent?.component?.className)
        return start(type, intent).get()
    }

    /** Hands what a finished screen set back to the screen that started it for a result. */
    private fun returnResult(caller: Activity, finished: Activity) {
        // Passes the finished screen's own intent, so Robolectric can match it to the request the
        // caller made for a result.
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    private fun fill(activity: Activity, vararg fields: Pair<Int, String>) {
        // Each pair is a view id and the text to set, applied in order.
        for ((id, value) in fields) activity.findViewById<EditText>(id).setText(value)
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    /**
     * Reads a TextView's current text by id. EditText works too, since it is a TextView.
     */
    private fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}
