/*
 * Sends a change-password request to the API on a new thread and reports the result on the main
 * thread through a callback. The RxJava chain unwraps the response and passes it to one of two
 * handlers. Success stores a new session hash and then notifies the caller. A failed response or a
 * stream error becomes an error message. The subscription is added to the CompositeDisposable
 * passed in, so clearing that container cancels a pending request.
 */
package com.norvevik.besoccer.app.profile.reset_password.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.ChangePasswordRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ResetPasswordRepositoryImpl(val resourcesHelper: ResourcesHelper
                                  , val badajozAPI: BadajozAPI
                                  , val disposable: CompositeDisposable
                                  , val sessionManager: SessionManager): ResetPasswordRepository {

    override fun apiDoChangePassword(request: ChangePasswordRequest, callback: GenericApiResponseCallback<Response>) {
        // Because of observeOn the main thread, both handlers, and the view calls made from the
        // callback, run on the UI thread.
        disposable.add(
            badajozAPI.changePassword(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { changePasswordWrapper -> changePasswordWrapper.response }
                .subscribe({ response ->
                    handleChangePassResponse(response, request.newPass, callback) },
                    {
                        throwable -> handleChangePassError(throwable, callback)
                    }
                )
        )
    }

    private fun handleChangePassResponse(response: Response?, newPass: String, callback: GenericApiResponseCallback<Response>) {
        // The hash is updated before the caller is notified, so the session already matches the
        // new password by the time the screen reacts to success.
        if (response != null && response.isSuccess) {
            generateNewSessionHash(newPass)
            callback.onApiResponseSuccess(response)
        } else {
            // The server's message is used when it is present; a null response or an empty message
            // falls back to the generic string resource.
            callback.onApiResponseFail(if (response != null && response.getResponseMessage() != "")
                response.getResponseMessage() else resourcesHelper.getString(R.string.change_password_no_response))
        }
    }

    private fun handleChangePassError(throwable: Throwable, callback: GenericApiResponseCallback<Response>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.change_password_no_response))
    }

    /**
     * Regeneramos el hash de sesion con la nueva contraseña
     */
    fun generateNewSessionHash(newPassword: String) {
        // The hash is the stored email and request.newPass, already md5'd: the same value that
        // was sent to the server.
        sessionManager.setHash("${sessionManager.getUserEmail()}_$newPassword")
    }
}
