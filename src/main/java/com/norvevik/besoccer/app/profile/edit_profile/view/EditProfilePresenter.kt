/*
 * Drives the edit profile screen by turning form input into requests to EditProfileRepository.
 * Results come back to the view through three callback objects kept as fields, one for each kind
 * of request. Each request first shows the loading indicator, and the matching callback hides it
 * before reporting success or error, so loading is cleared on both paths. Validation is separate:
 * editProfile sends the values as given, and checks only happen through areValidFormData.
 */
package com.norvevik.besoccer.app.profile.edit_profile.view

import com.norvevik.besoccer.app.app_core.callbacks.OnValidateRealNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateSurNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValiteNickErrorListener
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.ValidateHelper
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.EditProfileRequest
import com.norvevik.besoccer.app.models.session.InactiveAccountRequest
import com.norvevik.besoccer.app.models.session.UploadPhotoRequest
import com.norvevik.besoccer.app.models.session.UploadPhotoResponse
import com.norvevik.besoccer.app.models.session.UserDetail
import com.norvevik.besoccer.app.profile.edit_profile.model.EditProfileRepository
import java.io.File

/**
 * Presenter of the edit profile screen
 */

class EditProfilePresenter(
    val resourceHelper: ResourcesHelper,
    val view: EditProfileContract.View,
    val repository: EditProfileRepository,
    val sessionManager: SessionManager
) : EditProfileContract.Presenter {

    /**
     * Forms
     */

    override fun editProfile(nick: String, realName: String, surName: String, age18: Boolean) {
        // The session hash and user id fall back to "" when the session has none, so the request
        // is still built and sent instead of failing here.
        val request = EditProfileRequest(sessionManager.getHash() ?: "", sessionManager.userId
                ?: "", getFormHashMap(nick, realName, surName, age18))
        // Loading is switched on before the call and switched off in editProfileCallback, whether
        // the call succeeds or fails.
        view.showLoading(true)
        repository.apiDoEditProfile(request, editProfileCallback)
    }

    /**
     * Builds the form body under the keys the request uses. For example, age18 = true gives age
     * "1", and false gives "0".
     */
    private fun getFormHashMap(nick: String, realName: String, surName: String, age18: Boolean): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["user"] = nick
        map["name"] = realName
        map["surname"] = surName
        map["age"] = if (age18) "1" else "0"
        return map
    }

    //validation
    fun areValidFormData(nick: String, realName: String, surName: String,
                         nickListener: OnValiteNickErrorListener,
                         realNameListener: OnValidateRealNameError,
                         surNameListener: OnValidateSurNameError
    ): Boolean {
        // All three validators run into separate values before they are combined. This way each
        // listener gets its own error even when an earlier field has already failed, whereas a
        // single && chain would skip the later checks.
        val isNickValid = ValidateHelper.isValidNick(resourceHelper, nick, nickListener)
        val isRealNameValid = ValidateHelper.isValidRealName(resourceHelper, realName, realNameListener)
        val isSurNameValid = ValidateHelper.isValidSurName(resourceHelper, surName, surNameListener)
        return isNickValid && isRealNameValid && isSurNameValid
    }

    /**
     * Created once along with the presenter and reused for every editProfile call. It hides
     * loading before it notifies the view.
     */
    private val editProfileCallback: GenericApiResponseCallback<Response> = object
        : GenericApiResponseCallback<Response> {
        override fun onApiResponseSuccess(response: Response) {
            view.showLoading(false)
            view.editProfileSuccess()
        }

        override fun onApiResponseFail(error: String) {
            view.showLoading(false)
            view.editProfileError(error)
        }
    }

    /**
     * Disable account
     */

    override fun invalidateAccount(userId: String) {
        // The account id comes from the caller here, unlike editProfile, which reads it from the
        // session.
        val request = InactiveAccountRequest(userId)
        view.showLoading(true)
        repository.apiDoInvalidateAccount(request, invalidateAccountCallback)
    }

    private val invalidateAccountCallback = object : GenericApiResponseCallback<Response> {
        override fun onApiResponseSuccess(response: Response) {
            view.showLoading(false)
            view.inactiveAccountSuccess()
        }

        override fun onApiResponseFail(error: String) {
            view.showLoading(false)
            view.inactiveAccountError(error)
        }
    }

    /**
     * Upload photo
     */

    override fun uploadPhoto(file: File, id: String) {
        // The fixed string "avatar" is passed as the third request value on every upload.
        val request = UploadPhotoRequest(file, id, "avatar")
        view.showLoading(true)
        repository.apiUploadPhoto(request, uploadPhotoCallback)
    }

    private val uploadPhotoCallback: GenericApiResponseCallback<UploadPhotoResponse> = object
        : GenericApiResponseCallback<UploadPhotoResponse> {
        override fun onApiResponseSuccess(response: UploadPhotoResponse) {
            view.showLoading(false)
            // The view receives both the server Response and the image file carried inside
            // UploadPhotoResponse.
            view.notifyPhotoUploaded(response.response, response.imageFile)
        }

        override fun onApiResponseFail(error: String) {
            view.showLoading(false)
            view.notifyPhotoUploadError(error)
        }
    }

    /**
     * Bind form data
     */

    override fun bindFormData(userDetail: UserDetail) {
         // Any null text field is replaced with "" so the view never receives null. isAge18 is
         // passed through unchanged.
         view.showUserNick(if (userDetail.userName != null) userDetail.userName.orEmpty() else "")
         view.showRealName(if (userDetail.realName != null) userDetail.realName.orEmpty() else "")
         view.showSurName(if (userDetail.surName != null) userDetail.surName.orEmpty() else "")
         view.showEmail(if (userDetail.email != null) userDetail.email.orEmpty() else "")
         view.showAge18(userDetail.isAge18)
         view.loadAvatarUrl(if (userDetail.avatar != null) userDetail.avatar.orEmpty() else "")
    }

}
