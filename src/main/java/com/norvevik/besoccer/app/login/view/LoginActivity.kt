/*
 * Sign-in screen that collects an email and password, shows inline validation messages and hands
 * the credentials to the injected presenter. The presenter is created with this activity as its
 * view, so it calls back showLoading, notifyLoginSuccess and notifyLoginError. The same activity
 * is also passed to it as both field-error listeners. The optional is_login_section extra, read in
 * getBundleArguments, decides what a successful login does: open the profile screen or return
 * RESULT_OK to the caller. All click and text listeners are attached in onCreate, after the
 * toolbar is set up.
 */
package com.norvevik.besoccer.app.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError
import com.norvevik.besoccer.app.app_core.utils.Analytics
import com.norvevik.besoccer.app.app_core.utils.custom_class.FormTextWatcher
import com.norvevik.besoccer.app.app_core.utils.showToast
import kotlinx.android.synthetic.main.activity_login.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginActivity : BaseActivity(), LoginContract.View, OnValidateEmailErrorListener, OnValidatePasswordError {

    /**
     * Koin resolves this lazily and passes the activity as the presenter's view parameter; the
     * first access happens inside the login button's click handler.
     */
    val presenter: LoginPresenter by inject { parametersOf(this) }

    /**
     * True sends the user to the profile screen after login; false, the default and also the value
     * when no extra is given, reports RESULT_OK to the caller instead.
     */
    private var isLoginSection: Boolean = false
    /**
     * False means the next tap on the visibility icon reveals the password; every tap flips it.
     */
    private var isPasswordVisible = false

    override fun getBundleArguments(extras: Bundle?) {
        // Missing extras or a missing key leave isLoginSection false.
        extras?.let {
            isLoginSection = it.getBoolean("com.cdbajadjoz.besoccer.app.extras.is_login_section", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<android.view.View>(R.id.toolbar) as Toolbar)
        setHomeAsUpEnabled()
        title = resources.getString(R.string.login_title)
        bindEmailEditText()
        bindPasswordEditText()
        bindLoginButton()
        bindRegisterButton()
        bindRememberPassword()
    }

    private fun bindRememberPassword() {
        loginLinearLayoutForgotPassword.setOnClickListener {
            navigator.toRememberPasswordActivity().navigate()
        }
    }

    private fun bindRegisterButton() {
        loginButtonRegister.setOnClickListener {
            navigator.toSigInActivity().navigate()
        }
    }

    override fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun bindPasswordEditText() {
        loginEditTextPassword.addTextChangedListener(FormTextWatcher(this, loginEditTextPasswordCheck))

        // Toggles the password between masked and plain text, keeping the cursor selection
        loginIvPasswordVisibility.setOnClickListener {
            val start = loginEditTextPassword.selectionStart
            val end = loginEditTextPassword.selectionEnd
            if (isPasswordVisible) {
                loginEditTextPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                loginIvPasswordVisibility.setImageResource(R.drawable.ic_login_views_of)
                isPasswordVisible = false
            } else {
                loginEditTextPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                loginIvPasswordVisibility.setImageResource(R.drawable.ic_log_view_b_of)
                isPasswordVisible = true
            }
            loginEditTextPassword.setSelection(start, end)
        }
    }

    override fun bindEmailEditText() {
        loginEditTextEmail.addTextChangedListener(FormTextWatcher(this, loginEditTextEmailCheck))
    }

    override fun bindLoginButton() {
        loginButtonLogin.setOnClickListener {
            val email = loginEditTextEmail.text.toString()
            val password: String = loginEditTextPassword.text.toString()
            // Validation happens in the presenter; the activity is passed twice so email and
            // password errors come back to onValidateEmailError and onValidatePasswordError.
            presenter.loginUser(email, password, this, this)
        }
    }

    override fun notifyLoginSuccess() {
        // finish runs in both branches, so this screen always closes on success.
        if (isLoginSection) navigator.toProfileActivity().navigate()
        else setResult(Activity.RESULT_OK)
        finish()
    }

    override fun notifyLoginError(error: String) {
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    override fun onValidateEmailError(error: String) {
        // Prefixes the message with an asterisk; for example, "Invalid email" is shown as
        // "*Invalid email" under the email field.
        val errorMessage = "*$error"
        loginEditTextEmailCheck.text = errorMessage
        loginEditTextEmailCheck.visibility = android.view.View.VISIBLE
    }

    override fun onValidatePasswordError(error: String) {
        // Same format as the email error, shown under the password field.
        val errorMessage = "*$error"
        loginEditTextPasswordCheck.text = errorMessage
        loginEditTextPasswordCheck.visibility = android.view.View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        Analytics.sendScreenName("Login")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    companion object {

        const val USER_LOGGED_REQ_CODE = 1005

        /**
         * Carries no extra, so isLoginSection stays false and a successful login returns
         * RESULT_OK.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

        fun newIntent(context: Context, isLoginSection: Boolean): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            // The key must match the one read in getBundleArguments, or the flag is silently
            // treated as false.
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.is_login_section", isLoginSection)
            return intent
        }
    }
}
