/*
 * Shows the change-password form and hands the three trimmed field values to the presenter when
 * the button is tapped. Koin supplies the presenter with this activity as its View. The presenter
 * answers through the two show methods: success shows a toast and closes the screen, while an
 * error only shows a toast, so the form stays open for another try.
 */
package com.norvevik.besoccer.app.profile.reset_password.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.Analytics
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ResetPasswordActivity : BaseActivity(), ResetPasswordContract.View {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, ResetPasswordActivity::class.java)
        }
    }

    /**
     * The injection is lazy, so the presenter is built on first access, which is the first button
     * tap, with this activity passed as its View parameter.
     */
    val presenter: ResetPasswordPresenter by inject { parametersOf(this) }

    override fun getLayoutResId(): Int = R.layout.activity_reset_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        setHomeAsUpEnabled()

        setTitle(resources.getString(R.string.reset_password_title))

        findViewById<Button>(R.id.resetPasswordButton).setOnClickListener {
            // Trimming with it <= ' ' removes spaces and control characters from both ends of each
            // field before validation.
            presenter.saveNewPassword(findViewById<EditText>(R.id.resetPasswordEditTextCurrentPassword).text.toString().trim { it <= ' ' },
                        findViewById<EditText>(R.id.resetPasswordEditTextNewPassword).text.toString().trim { it <= ' ' },
                        findViewById<EditText>(R.id.resetPasswordEditTextNewPasswordRepeat).text.toString().trim { it <= ' ' })

            hideSoftKeyboard()
        }
    }


    override fun showOnChangePasswordSuccess() {
        Toast.makeText(this, resources.getString(R.string.change_password_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showOnChangePasswordError(error:String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }


    override fun onResume() {
        super.onResume()
        Analytics.sendScreenName("Perfil - Cambiar Contraseña")
    }
}
