/*
 * Turns the sign-up form values into a registration request and reports the outcome back to the
 * view. The activity first calls areValidFormData and calls registerUser only when it returns
 * true. registerUser reads the push token and the form, shows loading and hands the request to the
 * repository with this presenter as the callback. Either response callback then hides loading and
 * calls onRegisterSuccess or onRegisterError.
 */
package com.norvevik.besoccer.app.signin.view

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateEmailErrorListener
import com.norvevik.besoccer.app.app_core.callbacks.OnValidatePasswordError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateRealNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateSurNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValiteNickErrorListener
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.app_core.utils.ValidateHelper
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.SignupRequest
import com.norvevik.besoccer.app.signin.model.SignInRepository

class SigninPresenter(val preferenceHelper: SharedPreferenceHelper,
                      val resourcesHelper: ResourcesHelper,
        val view: SignInContract.View, val repository: SignInRepository,
        val sessionManager: SessionManager): SignInContract.Presenter,
        GenericApiResponseCallback<Response?> {

    override fun registerUser() {
        // A missing token becomes an empty string, so registration still goes ahead without one.
        val token = NotificationUtils.getToken(preferenceHelper) ?: ""
        val signupRequest = SignupRequest(token, getRegisterFormData())

        view.showLoading(true)

        // Passing this sends the reply to onApiResponseSuccess or onApiResponseFail below.
        repository.apiDoRegisterUser(signupRequest, this)
    }

    /**
     * The password itself is never put in the map; only the hash made from the email and password
     * is sent.
     */
    private fun getRegisterFormData(): HashMap<String, String> {
        val maps = HashMap<String, String>()
        maps["user"] = view.registerUserName()
        maps["name"] = view.registerRealName()
        maps["surname"] = view.registerSurName()
        maps["age"] = view.registerAge()
        maps["email"] = view.registerEmail()
        maps["type"] = 3.toString()
        // The email is read from the view again, already lowercased, so the hash input matches the
        // value under "email".
        maps["hash"] = sessionManager.generateLoginHash(view.registerEmail(), view.registerPassword())

        return maps
    }

    fun areValidFormData(nickListener: OnValiteNickErrorListener,
                         emailListener: OnValidateEmailErrorListener,
                         passwListener: OnValidatePasswordError,
                         realNameListener: OnValidateRealNameError,
                         surNameListener: OnValidateSurNameError): Boolean {
        // All five validators run into locals before they are combined, so every invalid field
        // gets its error callback; chaining the calls with && would stop at the first failure.
        val nick = ValidateHelper.isValidNick(resourcesHelper, view.registerUserName(), nickListener)
        val email = ValidateHelper.isValidEmail(resourcesHelper, view.registerEmail(), emailListener)
        val passw = ValidateHelper.isValidPassword(resourcesHelper, view.registerPassword(), passwListener)
        val realName = ValidateHelper.isValidRealName(resourcesHelper, view.registerRealName(), realNameListener)
        val surName =  ValidateHelper.isValidSurName(resourcesHelper, view.registerSurName(), surNameListener)

        return nick && email && passw && realName && surName
    }

    override fun onApiResponseSuccess(response: Response?) {
        view.showLoading(false)
        // A null response counts as a failure, just like one whose isSuccess is false.
        if (response != null && response.isSuccess) {
            view.onRegisterSuccess()
        } else {
            // For example, a failed response with message "" or null falls back to the generic
            // error string, while a message such as "taken" is shown as it is.
            val message = if (response != null &&
                    response.message != null &&
                    !response.message.equals("")) {
                response.message!!
            } else {
                resourcesHelper.getString(R.string.signup_generic_error)
            }
            view.onRegisterError(message)
        }
    }

    /**
     * Transport failures ignore the error text and always show the generic sign-up error.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.onRegisterError(resourcesHelper.getString(R.string.signup_generic_error))
    }
}
