/*
 * Pairs the view callbacks that show the change-password outcome with the presenter entry point
 * that starts it.
 */
package com.norvevik.besoccer.app.profile.reset_password.view

object ResetPasswordContract {

    interface View {

        fun showOnChangePasswordSuccess()

        fun showOnChangePasswordError(error: String)
    }

    interface Presenter {

        fun saveNewPassword(oldPass:String, newPass: String, repeatPass: String)
    }
}
