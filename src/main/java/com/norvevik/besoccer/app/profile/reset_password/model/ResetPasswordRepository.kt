/*
 * Wraps the change-password call: the request goes in, and the outcome comes back through the
 * callback rather than as a return value.
 */
package com.norvevik.besoccer.app.profile.reset_password.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.ChangePasswordRequest

interface ResetPasswordRepository {
     fun apiDoChangePassword(request: ChangePasswordRequest, callback: GenericApiResponseCallback<Response>)
}
