/*
 * Declares the one network operation for requesting a password reminder; its outcome comes back
 * asynchronously through a callback, not a return value.
 */
package com.norvevik.besoccer.app.login.remember_password.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.ForgotPasswordRequest

interface RememberPasswordRepository {

  fun apiDoRememberPassword(
    request : ForgotPasswordRequest,
    callback: GenericApiResponseCallback<Response>
  )
}
