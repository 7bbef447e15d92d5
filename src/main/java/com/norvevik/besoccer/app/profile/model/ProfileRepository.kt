/*
 * Declares the single operation for fetching a user's detail. The result, or an error message, is
 * delivered through a GenericApiResponseCallback instead of a return value.
 */
package com.norvevik.besoccer.app.profile.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.session.UserDetail
import com.norvevik.besoccer.app.models.session.UserDetailRequest

/**
 * Business Logic Interface for getting the user detail
 */

interface ProfileRepository {

    fun getUserInfo(request: UserDetailRequest, callback: GenericApiResponseCallback<UserDetail>)

}
