/*
 * Runs the sign-up form. Its five text fields feed SigninPresenter through the SignInContract.View
 * getters, and the submit button asks the presenter to validate the form before it registers the
 * user. Validation failures come back through the five error-listener interfaces this activity
 * implements. Each one writes a starred message under its field and scrolls to the top. After a
 * request the presenter calls showLoading, then either onRegisterSuccess, which toasts and closes
 * the screen, or onRegisterError, which toasts the message. The screen also lets the user show or
 * hide the password and opens the legal terms in a dialog.
 */
package com.norvevik.besoccer.app.signin.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateRealNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateSurNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValiteNickErrorListener
import com.norvevik.besoccer.app.app_core.utils.custom_class.FormTextWatcher
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.models.config.AppConfig
import com.norvevik.besoccer.app.quiz_game.questions.LegalAdviceDialog
import kotlinx.android.synthetic.main.activity_register.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SignInActivity : BaseActivity(), SignInContract.View,
        OnValiteNickErrorListener, OnValidateEmailErrorListener,
        OnValidatePasswordError, OnValidateSurNameError, OnValidateRealNameError {

    /**
     * Records which input type the password field has now; it starts false, so the first tap on
     * the eye icon makes the password visible.
     */
    private var isPasswordVisible = false

    /**
     * The presenter is created lazily on first access, with this activity passed as the injection
     * parameter.
     */
    val presenter: SigninPresenter by inject { parametersOf(this) }

    override fun getLayoutResId(): Int = R.layout.activity_register

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<View>(R.id.toolbar) as Toolbar)
        setHomeAsUpEnabled()
        this.title = resources.getString(R.string.signin)
        setupForm()
    }

    override fun setupForm() {
        // Each field gets a watcher bound to its own check label, the same label that the matching
        // validation callback fills in below.
        register_et_user.addTextChangedListener(
                FormTextWatcher(this, lregister_tv_user_check))
        register_et_email.addTextChangedListener(
                FormTextWatcher(this, lregister_tv_email_check))
        register_et_passw.addTextChangedListener(
                FormTextWatcher(this, lregister_tv_passw_check))
        register_et_real_name.addTextChangedListener(
                FormTextWatcher(this, lregister_tv_real_name_check))
        register_et_surname.addTextChangedListener(
                FormTextWatcher(this, lregister_tv_surname_check))

        loginIvPasswordVisibility.setOnClickListener {
            // The selection is read before the input type changes because replacing the input type
            // can move the cursor; it is put back after the switch.
            val start = register_et_passw.selectionStart
            val end = register_et_passw.selectionEnd
            if (isPasswordVisible) {
                // Hidden state: text class with the password variation, and the matching icon.
                register_et_passw.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                loginIvPasswordVisibility.setImageResource(R.drawable.ic_login_views_of)
                isPasswordVisible = false
            } else {
                register_et_passw.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                loginIvPasswordVisibility.setImageResource(R.drawable.ic_log_view_b_of)
                isPasswordVisible = true
            }
            // Puts back the caret or selected range captured above, so toggling visibility does
            // not move the cursor.
            register_et_passw.setSelection(start, end)
            register_et_passw.setSelection(start, end)
        }

        register_bt_send.setOnClickListener {
            // The activity passes itself five times, once for each listener interface, so every
            // failing field reports to its own error method below.
            if (presenter.areValidFormData(this, this,
                            this, this, this)) {
                presenter.registerUser()
            }
        }

        register_tv_legal_terms.setOnClickListener {
            onLegalTermsClicked()
        }
    }

    override fun showLoading(show: Boolean) {
        // The ?. call skips the update when the synthetic progressBar view resolves to null,
        // instead of throwing.
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onRegisterSuccess() {
        showToast(this, resources.getString(R.string.signup_generic_success), Toast.LENGTH_SHORT)
        // Closes the screen only after a successful registration; on error the form stays open for
        // another try.
        finish()
    }

    override fun onRegisterError(error: String) {
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    /**
     * The username, email, real name and surname are lowercased before they are validated and
     * sent; the password is returned exactly as typed.
     */
    override fun registerUserName(): String = register_et_user.text.toString().toLowerCase()

    override fun registerEmail(): String = register_et_email.text.toString().toLowerCase()

    override fun registerPassword(): String = register_et_passw.text.toString()

    override fun registerRealName(): String = register_et_real_name.text.toString().toLowerCase()

    override fun registerSurName(): String = register_et_surname.text.toString().toLowerCase()

    /**
     * Returns "1" when the over-18 radio button is checked and "0" otherwise; the presenter sends
     * this value under "age".
     */
    override fun registerAge(): String =
            if (signupPersonalRadioButtonAge18.isChecked) "1"
            else "0"

    /**
     * All five error callbacks follow the same pattern: prefix the message with "*", show the
     * field's check label and smooth-scroll the form back to the top.
     */
    override fun onValidateNickerError(error: String) {
        lregister_tv_user_check.text = "*$error"
        lregister_tv_user_check.visibility = View.VISIBLE
        scroll_view.smoothScrollTo(0, 0)
    }

    override fun onValidateEmailError(error: String) {
        lregister_tv_email_check.text = "*$error"
        lregister_tv_email_check.visibility = View.VISIBLE
        scroll_view.smoothScrollTo(0, 0)
    }

    override fun onValidatePasswordError(error: String) {
        lregister_tv_passw_check.text = "*$error"
        lregister_tv_passw_check.visibility = View.VISIBLE
        scroll_view.smoothScrollTo(0, 0)
    }

    override fun onValidateSurNameError(error: String) {
        lregister_tv_surname_check.text = "*$error"
        lregister_tv_surname_check.visibility = View.VISIBLE
        scroll_view.smoothScrollTo(0, 0)
    }

    override fun onValidateRealNameError(error: String) {
        lregister_tv_real_name_check.text = "*$error"
        lregister_tv_real_name_check.visibility = View.VISIBLE
        scroll_view.smoothScrollTo(0, 0)
    }

    fun onLegalTermsClicked() {
        // appConfig can be null, and so can its legal_url; either case falls back to the fixed
        // address below.
        val appConfig: AppConfig? = MyApplication.appConfig
        val URL_WEBVIEW_LEGAL: String
        // Prefer the configured legal page, otherwise use the default one
        if (appConfig?.legal_url != null) {
            URL_WEBVIEW_LEGAL = appConfig.legal_url!!
        } else {
            URL_WEBVIEW_LEGAL = "https://app.example/media/projects_img/app/webview/webview_aviso_legal.php"
        }
        val dialog = LegalAdviceDialog.newInstance(URL_WEBVIEW_LEGAL)
        // The dialog class's simple name is used as the fragment tag.
        dialog.show(supportFragmentManager, LegalAdviceDialog::class.java.simpleName)
    }

    companion object {

        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SignInActivity::class.java)
        }
    }
}
