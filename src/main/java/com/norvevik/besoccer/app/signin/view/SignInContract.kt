/*
 * Links the sign-up screen, which supplies form values and shows loading and results, to the
 * presenter, which starts registration.
 */
package com.norvevik.besoccer.app.signin.view

object SignInContract {
    interface View {
        fun setupForm()
        fun showLoading(show: Boolean)
        fun onRegisterSuccess()
        fun onRegisterError(error: String)
        fun registerUserName(): String
        fun registerEmail(): String
        fun registerPassword(): String
        fun registerRealName(): String
        fun registerSurName(): String
        fun registerAge(): String
    }

    interface Presenter {
        fun registerUser()
    }
}
