/*
 * Groups the view and presenter interfaces of the password-reminder screen, so each side depends
 * only on the other's contract.
 */
package com.norvevik.besoccer.app.login.remember_password.view

object RememberPasswordContract {

  interface View {
    fun showLoading(show: Boolean)
    fun notifyRememberPasswordResponse(message: String)
    fun notifyRememberPasswordError(message: String)
  }

  interface Presenter {
    fun onResetPasswordRequested(email: String)
  }
}
