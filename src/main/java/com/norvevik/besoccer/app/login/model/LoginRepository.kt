/*
 * Declares the login contract: a request goes out, and the result comes back through the callback
 * rather than as a return value.
 */
package com.norvevik.besoccer.app.login.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.session.LoginUserRequest
import com.norvevik.besoccer.app.models.session.LoginWrapper

interface LoginRepository {
    fun  apiDoLogin(request: LoginUserRequest, callback: GenericApiResponseCallback<LoginWrapper>);
}
