/*
 * Sends a sign-up request through the API on a new thread and delivers the outcome to the caller's
 * callback on the Android main thread. The subscription is added to the injected
 * CompositeDisposable, so disposing that container stops any pending delivery.
 */
package com.norvevik.besoccer.app.signin.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.SignupRequest
import com.norvevik.besoccer.app.models.session.SignupWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SignInRepositoryImpl(val resourcesHelper: ResourcesHelper,
                           val badajozAPI: BadajozAPI,
                           val disposable: CompositeDisposable) : SignInRepository{

    override fun apiDoRegisterUser(request: SignupRequest, callback: GenericApiResponseCallback<Response?>) {
        disposable.add(
            badajozAPI.registerUser(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleResponse(it, callback)
                }, {
                    handleError(it, callback)
                })
        )
    }

    private fun handleResponse(signupWrapper: SignupWrapper, callback: GenericApiResponseCallback<Response?>) {
        // Only the inner response is passed on, and it may be null.
        callback.onApiResponseSuccess(signupWrapper.response)
    }

    private fun handleError(throwable: Throwable, callback: GenericApiResponseCallback<Response?>) {
        // The throwable is never inspected, so every failure produces the same localized sign-up
        // error message.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.signup_generic_error))
    }
}
