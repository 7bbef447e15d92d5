/*
 * Declares one operation that fetches app configuration and reports its outcome through a callback
 * rather than returning it.
 */
package com.norvevik.besoccer.app.splash.model

import com.norvevik.besoccer.app.models.ApiResponseCallback
import com.norvevik.besoccer.app.models.config.AppConfigRequest
import com.norvevik.besoccer.app.models.config.AppConfigurationWrapper

interface SplashRepository {
    fun loadConfigApp(request: AppConfigRequest, apiCallback: ApiResponseCallback<AppConfigurationWrapper>)
}
