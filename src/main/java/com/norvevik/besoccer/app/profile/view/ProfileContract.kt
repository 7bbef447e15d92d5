/*
 * Defines the MVP contract for the profile screen. The view receives loading state and the result
 * of the user-detail load, and the presenter only starts that load.
 */
package com.norvevik.besoccer.app.profile.view

import com.norvevik.besoccer.app.models.session.UserDetail

/**
 * Contract for MVP.
 */
object ProfileContract {
    interface  View{
        fun showLoading(show: Boolean)
        fun bindMenuOptions()
        fun onApiLoadUserDetailSuccess(userDetail: UserDetail?)
        fun onApiLoaUserDetaildError(message: String?)

    }

    interface Presenter{
        fun getUserDetailInfo()
    }
}
