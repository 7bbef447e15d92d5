/*
 * Fetches the app configuration over the network with RxJava, running the request on a new thread
 * and delivering the result on the Android main thread. The subscription is added to the injected
 * CompositeDisposable, so clearing that container disposes a pending request and its callback will
 * not fire.
 */
package com.norvevik.besoccer.app.splash.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.ApiResponseCallback
import com.norvevik.besoccer.app.models.config.AppConfigRequest
import com.norvevik.besoccer.app.models.config.AppConfigurationWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SplashRepositoryImp(val resourcesHelper: ResourcesHelper, val retrofitApi: BadajozAPI, val disposable: CompositeDisposable) : SplashRepository {

    override fun loadConfigApp(request: AppConfigRequest, apiCallback: ApiResponseCallback<AppConfigurationWrapper>) {
        disposable.add(retrofitApi.getConfigApp(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiResponse ->
                    apiCallback.onResponseSuccess(apiResponse)
                }, {
                    // Any error is replaced by a fixed localized message; the throwable is not
                    // passed on, so callers never see the cause.
                    apiCallback.onResponseError(resourcesHelper.getString(R.string.generic_error))
                }))
    }
}
