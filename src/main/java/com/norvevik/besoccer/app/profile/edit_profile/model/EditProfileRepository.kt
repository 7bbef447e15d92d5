/*
 * Declares three asynchronous account operations: deactivating the account, editing the profile
 * data and uploading a photo. Each one reports through a GenericApiResponseCallback instead of
 * returning a value, and only the photo upload succeeds with its own UploadPhotoResponse type.
 */
package com.norvevik.besoccer.app.profile.edit_profile.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.EditProfileRequest
import com.norvevik.besoccer.app.models.session.InactiveAccountRequest
import com.norvevik.besoccer.app.models.session.UploadPhotoRequest
import com.norvevik.besoccer.app.models.session.UploadPhotoResponse

interface EditProfileRepository {
    fun apiDoInvalidateAccount(request: InactiveAccountRequest, callback: GenericApiResponseCallback<Response>)

    fun apiDoEditProfile(request: EditProfileRequest, callback: GenericApiResponseCallback<Response>)

    fun apiUploadPhoto(request: UploadPhotoRequest, callback: GenericApiResponseCallback<UploadPhotoResponse>)
}
