/*
 * Defines the two interfaces that the edit profile screen and its presenter use to talk to each
 * other. The presenter receives user actions, and it calls back into the view with form values,
 * the loading state and the outcome of each request.
 */
package com.norvevik.besoccer.app.profile.edit_profile.view

import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.UserDetail
import java.io.File

/**
 * MVP contract between the edit profile View and Presenter
 */

object EditProfileContract {

    /**
     * This is the screen side. Each request flow ends in either a success callback or an error
     * callback, and EditProfilePresenter switches showLoading on and off around them.
     */
    interface View {

        fun bindFormData(userDetail: UserDetail)

        fun enableFormFields(enable: Boolean)

        fun showLoading(show: Boolean)

        fun showUserNick(nick: String)

        fun showRealName(realName: String)

        fun showSurName(surName: String)

        fun showEmail(email: String)

        fun showAge18(age: Boolean)

        fun loadAvatarUrl(avatarUrl: String)
        /**
         * edit profile
         */
        fun editProfileSuccess()

        fun editProfileError(error: String)
        /**
         * disable account
         */
        fun inactiveAccountSuccess()

        fun inactiveAccountError(message: String)
        /**
         * upload photo
         */
        fun notifyPhotoUploaded(responseBody: Response, file: File)

        fun notifyPhotoUploadError(error: String)

    }

    /**
     * These are the actions the view triggers. In EditProfilePresenter, bindFormData only pushes
     * values into the view, while the other three methods start network requests.
     */
    interface Presenter {

        fun bindFormData(userDetail: UserDetail)

        /**
         * age18 travels as a Boolean here, and the presenter sends it to the server as "1" or "0".
         */
        fun editProfile(nick: String, realName: String, surName: String, age18: Boolean)

        fun invalidateAccount(userId: String)

        fun uploadPhoto(file: File, id: String)

    }

}
