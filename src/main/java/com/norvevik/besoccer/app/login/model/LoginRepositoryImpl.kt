/*
 * Performs login over BadajozAPI with RxJava. The call runs on a new thread, and its result is
 * delivered on the Android main thread. The subscription joins the shared CompositeDisposable, so
 * its owner can cancel pending logins. Success passes the LoginWrapper through unchanged, while
 * every error becomes one localized generic message.
 */
package com.norvevik.besoccer.app.login.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.session.LoginUserRequest
import com.norvevik.besoccer.app.models.session.LoginWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoginRepositoryImpl constructor(val resourcesHelper: ResourcesHelper,
                                      val badajozAPI: BadajozAPI,
                                      val disposable: CompositeDisposable) : LoginRepository {


    override fun apiDoLogin(request: LoginUserRequest, callback: GenericApiResponseCallback<LoginWrapper>) {
        // The callback runs on the main thread, where views may be updated. Once the disposable is
        // cleared, the callback is not invoked at all.
        disposable.add(badajozAPI.loginUser(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {loginWrapper -> handleLoginSuccess(loginWrapper, callback)},
                {throwable -> handleLoginError(throwable, callback)})
        )
    }

    private fun handleLoginSuccess(loginWrapper: LoginWrapper, callback: GenericApiResponseCallback<LoginWrapper>) {
        callback.onApiResponseSuccess(loginWrapper)
    }

    private fun handleLoginError(throwable: Throwable, callback: GenericApiResponseCallback<LoginWrapper>) {
        // The throwable is not used, so every kind of failure yields the same login_generic_error
        // text.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.login_generic_error))
    }

}
