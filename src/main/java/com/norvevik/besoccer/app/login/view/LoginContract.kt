/*
 * MVP contract pairing the login screen with its presenter. The view exposes binding hooks and
 * result callbacks. The presenter takes the credentials plus two listeners that receive per-field
 * validation errors.
 */
package com.norvevik.besoccer.app.login.view

import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError

object LoginContract {
    interface View {

        fun bindEmailEditText()

        fun bindPasswordEditText()

        fun bindLoginButton()
        
        fun notifyLoginSuccess()

        /**
         * Callers may omit the message, in which case an empty string is passed.
         */
        fun notifyLoginError(error: String = "")

        fun showLoading(show: Boolean)
    }

    interface Presenter {
        fun loginUser(email: String, password: String, emailErrorListener: OnValidateEmailErrorListener, passWordErrorListener: OnValidatePasswordError)
    }
}
