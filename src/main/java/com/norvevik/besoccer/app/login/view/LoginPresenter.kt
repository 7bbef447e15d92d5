/*
 * Validates the credentials, builds a login request from a session-manager hash and the push
 * token, and sends it through the repository with itself as the response callback. Loading is
 * turned on just before the call and off in both response callbacks. A successful response with a
 * user creates the session before the view is told. Every other outcome ends in notifyLoginError.
 */
package com.norvevik.besoccer.app.login.view

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.app_core.utils.ValidateHelper
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.login.model.LoginRepository
import com.norvevik.besoccer.app.models.session.LoginUserRequest
import com.norvevik.besoccer.app.models.session.LoginWrapper

class LoginPresenter(
        val preferenceHelper: SharedPreferenceHelper, val resourcesHelper: ResourcesHelper,
        val view: LoginContract.View, val repository: LoginRepository,
        val sessionManager: SessionManager) : LoginContract.Presenter, GenericApiResponseCallback<LoginWrapper> {

    override fun loginUser(email: String, password: String, emailErrorListener: OnValidateEmailErrorListener, passWordErrorListener: OnValidatePasswordError) {
        // On invalid input the field listeners have already received specific messages; the view
        // additionally gets a generic incomplete-field error and no request is sent.
        if (!isValidFields(email, password, emailErrorListener, passWordErrorListener)) {
            view.notifyLoginError(resourcesHelper.getString(R.string.signup_uncomplete_field))
        } else {
            val tokenGenerated = NotificationUtils.getToken(preferenceHelper)
            // A missing push token is sent as an empty string rather than blocking the login.
            val token = tokenGenerated ?: ""
            val loginHash = sessionManager.generateLoginHash(email, password)
            val request = LoginUserRequest(loginHash, token)

            view.showLoading(true)
            repository.apiDoLogin(request, this)
        }
    }

    fun isValidFields(email: String, password: String, emailErrorListener: OnValidateEmailErrorListener, passwordError: OnValidatePasswordError): Boolean {
        // Both validators always run, with no short-circuit, so a bad email and a bad password are
        // flagged together in one attempt.
        val isEmailOk = ValidateHelper.isValidEmail(resourcesHelper, email, emailErrorListener)
        val isPasswordOk = ValidateHelper.isValidPassword(resourcesHelper, password, passwordError)
        return isEmailOk && isPasswordOk
    }

    override fun onApiResponseSuccess(response: LoginWrapper) {
        view.showLoading(false)
        // A response marked successful but without a user is treated as a failure.
        if (response.isSuccess() && response.user !=null) {
            sessionManager.createLoginSession(response.user!!)
            view.notifyLoginSuccess()
        } else {
            // Prefers the server's message; a null or empty one falls back to the generic login
            // error string.
            val responseMessage = if (!response.responseMessage.isNullOrEmpty())
                response.responseMessage
            else resourcesHelper.getString(R.string.login_generic_error)

            view.notifyLoginError(responseMessage ?: "")
        }
    }

    /**
     * Transport or API failures pass their error text straight to the view after hiding the
     * loading indicator.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.notifyLoginError(error)
    }
}
