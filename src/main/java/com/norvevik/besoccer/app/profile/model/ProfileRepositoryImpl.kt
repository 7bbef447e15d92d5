/*
 * Fetches user detail from BadajozAPI on a background thread and delivers the result to the
 * caller's callback on the Android main thread. Each request's subscription is added to the shared
 * CompositeDisposable, so whoever owns that container can cancel pending requests by clearing or
 * disposing it. A missing user and any error both end in the same generic profile error message.
 */
package com.norvevik.besoccer.app.profile.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.session.UserDetail
import com.norvevik.besoccer.app.models.session.UserDetailRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Business Logic Implementation for getting the user detail
 */

class ProfileRepositoryImpl(
     val resourcesHelper: ResourcesHelper,
     val badajozAPI: BadajozAPI,
     val disposable: CompositeDisposable
) : ProfileRepository {

    override fun getUserInfo(request: UserDetailRequest, callback: GenericApiResponseCallback<UserDetail>) {
        // subscribeOn starts a new thread for each request. observeOn moves the map and both
        // subscriber lambdas onto the main thread, so the callbacks run there.
        disposable.add(badajozAPI.getUserDetailData(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it -> it.user }
                .subscribe({ userDetailResponse -> handleResponse(userDetailResponse, callback) },
                        { throwable -> handleError(throwable, callback) }))
    }

    /**
     * A null user is reported as a failure with the generic message rather than being passed on.
     */
    private fun handleResponse(userDetailResponse: UserDetail?, callback: GenericApiResponseCallback<UserDetail>) {
        if (userDetailResponse != null) {
            callback.onApiResponseSuccess(userDetailResponse)
        } else {
            callback.onApiResponseFail(resourcesHelper.getString(R.string.profile_generic_error))
        }
    }

    /**
     * The throwable is not inspected, so every error produces the same message.
     */
    private fun handleError(throwable: Throwable?, callback: GenericApiResponseCallback<UserDetail>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.profile_generic_error))
    }

}
