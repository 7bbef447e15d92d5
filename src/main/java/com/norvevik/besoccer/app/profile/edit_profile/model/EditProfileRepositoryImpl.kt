/*
 * Runs each account call against BadajozAPI on a new thread, delivers the result on the Android
 * main thread, and adds the subscription to the shared CompositeDisposable so disposing it drops
 * pending callbacks. Every call pairs a response handler with an error handler. A response flagged
 * as successful goes to onApiResponseSuccess; otherwise the server message is forwarded, falling
 * back to a per-operation generic string when it is empty or null. Stream errors always produce
 * that generic string.
 */
package com.norvevik.besoccer.app.profile.edit_profile.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.EditProfileRequest
import com.norvevik.besoccer.app.models.session.EditProfileWrapper
import com.norvevik.besoccer.app.models.session.InactiveAccountRequest
import com.norvevik.besoccer.app.models.session.UploadPhotoRequest
import com.norvevik.besoccer.app.models.session.UploadPhotoResponse
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class EditProfileRepositoryImpl(val resourcesHelper: ResourcesHelper, val badajozAPI: BadajozAPI, val disposable: CompositeDisposable) : EditProfileRepository {

    override fun apiDoEditProfile(request: EditProfileRequest, callback: GenericApiResponseCallback<Response>) {
        // Schedulers.newThread starts a fresh thread for each call; observeOn makes the callback
        // run on the main thread, where view updates are allowed.
        this.disposable.add(this.badajozAPI.editProfileData(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            wrapper -> handleEditResponse(wrapper, callback)
        }, {
            error -> handleEditError(error, callback)
        }))
    }

    private fun handleEditResponse(editProfileWrapper: EditProfileWrapper, callback: GenericApiResponseCallback<Response>) {
        // A wrapper without a response is treated as a failure rather than a success.
        val response = editProfileWrapper.response
        if (response?.isSuccess == true) {
            callback.onApiResponseSuccess(response)

        } else {
            // For example, message "" or null gives the generic edit error, while "Invalid name"
            // is passed on unchanged.
            val message: String = if (response != null) {
                if (response.message == "") {
                    resourcesHelper.getString(R.string.profile_edit_error_generic)
                } else {
                    response.message ?: resourcesHelper.getString(R.string.profile_edit_error_generic)
                }
            } else {
                resourcesHelper.getString(R.string.profile_edit_error_generic)
            }
            callback.onApiResponseFail(message)
        }
    }

    private fun handleEditError(throwable: Throwable, callback: GenericApiResponseCallback<Response>) {
        // The throwable's details are dropped; the caller only ever sees the generic string.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.profile_edit_error_generic))
    }

    //region Delete account

    // Invalidate Account Call
    override fun apiDoInvalidateAccount(request: InactiveAccountRequest, callback: GenericApiResponseCallback<Response>) {

        // apply only groups the chain; map extracts the inner Response before subscribe. In RxJava
        // 2 a null from map becomes a NullPointerException, so a missing response reaches
        // handleInvalidateError.
        this.badajozAPI.invalidateAccount(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).apply {
            this@EditProfileRepositoryImpl.disposable.add(this.map { it.response }.subscribe({ response ->
                handleInvalidateResponse(response, callback)

            }, { error ->
                handleInvalidateError(error, callback)
            }))
        }
    }

    private fun handleInvalidateResponse(genericResponse: Response, callback: GenericApiResponseCallback<Response>) {
        if (genericResponse.isSuccess) {
            callback.onApiResponseSuccess(genericResponse)

        } else {
            // The same fallback rule as the edit call applies, but with the delete-account error
            // string.
            callback.onApiResponseFail(if (genericResponse.message == "") {
                resourcesHelper.getString(R.string.delete_account_error)
            } else {
                genericResponse.message ?: resourcesHelper.getString(R.string.delete_account_error)
            })
        }
    }

    private fun handleInvalidateError(throwable: Throwable, callback: GenericApiResponseCallback<Response>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.delete_account_error))
    }
    //endregion

    //region Upload photo

    // Upload Photo call
    override fun apiUploadPhoto(request: UploadPhotoRequest, callback: GenericApiResponseCallback<UploadPhotoResponse>) {

        this.disposable.add(this.badajozAPI.uploadPhoto(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // request.file is carried into the success result so the caller knows which local file
            // was uploaded.
            wrapper -> handleUploadPhotoResponse(wrapper.response, request.file, callback)
        }, {
            error -> handleUploadPhotoError(error, callback)
        }))
    }

    private fun handleUploadPhotoResponse(genericResponse: Response, file: File, callback: GenericApiResponseCallback<UploadPhotoResponse>) {
        if (genericResponse.isSuccess) {
            // The file and the server response are returned together in a single
            // UploadPhotoResponse.
            callback.onApiResponseSuccess(UploadPhotoResponse(genericResponse, file))

        } else {
            callback.onApiResponseFail(if (genericResponse.message == "") {
                resourcesHelper.getString(R.string.image_api_error)
            } else {
                genericResponse.message ?: resourcesHelper.getString(R.string.image_api_error)
            })
        }
    }

    private fun handleUploadPhotoError(throwable: Throwable, callback: GenericApiResponseCallback<UploadPhotoResponse>) {
        // Any upload failure, whether in the network or in parsing, maps to the generic image
        // error.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.image_api_error))
    }
    //endregion

}
