/*
 * Screen where the user types an email and asks for a password reset. A tap on the button reads
 * the text field and hands it to the presenter. Koin injects the presenter with this activity as
 * its view. The presenter then drives the progress bar and toasts through the View methods. A
 * success message closes the screen, while an error leaves it open for another try.
 */
package com.norvevik.besoccer.app.login.remember_password.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RememberPasswordActivity : BaseActivity(), RememberPasswordContract.View {

  override fun getLayoutResId(): Int = R.layout.activity_remember_password

  /**
   * Lazily injected, so the presenter is built on first access, which is the first button tap,
   * with this activity passed as a parameter.
   */
  val presenter: RememberPasswordContract.Presenter by inject { parametersOf(this@RememberPasswordActivity) }

  companion object {
    fun newIntent(context: Context) = Intent(context, RememberPasswordActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setToolbar(findViewById(R.id.toolbar))
    setHomeAsUpEnabled()
    title = resources.getString(R.string.forgot_password_title)

    findViewById<Button>(R.id.forgotPasswordButtonLogin).setOnClickListener {
      handleResetPassword()
    }
  }

  private fun handleResetPassword() {
    val email = findViewById<EditText>(R.id.forgotPasswordEditTextEmail).text.toString()
    presenter.onResetPasswordRequested(email)
  }

  override fun showLoading(show: Boolean) {
    // The nullable lookup tolerates a layout without a progress bar; in that case the call does
    // nothing.
    findViewById<ProgressBar?>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun notifyRememberPasswordResponse(message: String) {
    showToast(this, message, Toast.LENGTH_SHORT)
    finish()
  }

  override fun notifyRememberPasswordError(message: String) {
    showToast(this, message, Toast.LENGTH_SHORT)
  }
}
