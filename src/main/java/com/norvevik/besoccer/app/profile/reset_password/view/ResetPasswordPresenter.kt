/*
 * Validates the three password fields. When they pass, it builds a change-password request from
 * the session hash and the encrypted passwords and sends it through the repository. The presenter
 * is also the repository's callback, so the API outcome comes back here and is passed on to the
 * view as a success or an error message.
 */
package com.norvevik.besoccer.app.profile.reset_password.view

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.ValidateHelper
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.ChangePasswordRequest
import com.norvevik.besoccer.app.profile.reset_password.model.ResetPasswordRepository

class ResetPasswordPresenter(val resourcesHelper: ResourcesHelper,
                             val view: ResetPasswordContract.View,
                             val repository: ResetPasswordRepository,
                             val sessionManager: SessionManager): ResetPasswordContract.Presenter, GenericApiResponseCallback<Response> {

    override fun saveNewPassword(oldPass: String, newPass: String, repeatPass: String) {
        var error = ""
        var isValid = true

        if(!ValidateHelper.isValidPassword(resourcesHelper, oldPass, null) || !ValidateHelper.isValidPassword(resourcesHelper, newPass, null) || !ValidateHelper.isValidPassword(resourcesHelper, repeatPass, null)) {
            error = resourcesHelper.getString(R.string.change_password_error)
            isValid = false
        }

        // The mismatch check still runs after a validity failure, so both messages can be shown.
        // For example, an invalid field plus differing new and repeat values gives the validity
        // message, a newline, then the mismatch message.
        if (!ValidateHelper.isSamePassword(resourcesHelper, newPass, repeatPass)) {
            error = if(error.equals("", true)) { resourcesHelper.getString(R.string.change_password_not_match)} else { error + "\n" + resourcesHelper.getString(R.string.change_password_not_match) }
            isValid = false
        }

        if (!isValid) {
            view.showOnChangePasswordError( error )
        } else {
            resetPassword(oldPass, newPass)
        }
    }

    fun resetPassword(oldPass: String, newPass: String) {
        // With no stored hash the request still goes out, carrying an empty hash.
        val hashUsuario:String = if (sessionManager.getHash() != null ) sessionManager.getHash()!! else ""
        // Both passwords go through the session manager's encryption before sending. The encrypted
        // new password is the value the repository later stores in the session hash.
        val request = ChangePasswordRequest(hashUsuario, sessionManager.encriptPassword(oldPass), sessionManager.encriptPassword(newPass))
        repository.apiDoChangePassword(request, this)
    }

    override fun onApiResponseSuccess(response: Response) {
        view.showOnChangePasswordSuccess()
    }

    override fun onApiResponseFail(error: String) {
        view.showOnChangePasswordError(error)
    }
}
