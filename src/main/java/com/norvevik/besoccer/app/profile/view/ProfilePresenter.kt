/*
 * Loads the current user's detail for the profile screen and ends the session. getUserDetailInfo
 * builds a request from the session manager's user id and hash, shows loading, and passes the
 * presenter itself to the repository as the callback. On success, the response is stored as the
 * login session before loading is hidden and the view receives it. On failure, loading is hidden
 * and the message goes to the view. onCloseSession logs the user out and opens login.
 */
package com.norvevik.besoccer.app.profile.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.navigation.Navigator
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.models.session.User
import com.norvevik.besoccer.app.models.session.UserDetail
import com.norvevik.besoccer.app.models.session.UserDetailRequest
import com.norvevik.besoccer.app.profile.model.ProfileRepository

class ProfilePresenter(val resourcesHelper: ResourcesHelper,
                       val view: ProfileContract.View,
                       val repository: ProfileRepository,
                       val sessionManager: SessionManager) : ProfileContract.Presenter, GenericApiResponseCallback<UserDetail> {

    /**
     * Presenter methods
     */

    override fun getUserDetailInfo() {
        val userDetailRequest = UserDetailRequest(id = sessionManager.userId, hash = sessionManager.getHash())
        view.showLoading(true)
        repository.getUserInfo(request = userDetailRequest, callback = this)
    }

    override fun onApiResponseSuccess(response: UserDetail) {
        // The stored session is refreshed with the freshly loaded detail, which is cast to User.
        // This happens before the view is told.
        sessionManager.createLoginSession(response as User)
        view.showLoading(false)
        response.let { view.onApiLoadUserDetailSuccess(it) }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        error.let { view.onApiLoaUserDetaildError(it) }
    }

    /**
     * Session methods
     */
    fun onCloseSession(navigator: Navigator) {
        sessionManager.logoutUser()
        // The session is cleared before navigating, so the login screen starts with no signed-in
        // user.
        navigator.toLoginActivity().clearTop().singleTop().navigate()
    }
}
