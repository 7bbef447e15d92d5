/*
 * Declares the sign-up call, which delivers either a possibly null response or an error message to
 * the given callback.
 */
package com.norvevik.besoccer.app.signin.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.SignupRequest

interface SignInRepository {
    fun apiDoRegisterUser(request: SignupRequest, callback: GenericApiResponseCallback<Response?>)
}
