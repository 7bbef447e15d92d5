/*
 * Coordinates the config load: it shows loading, hides the retry view and passes itself as the
 * repository callback. Success hides the retry view and forwards the config; error hides loading,
 * shows retry and forwards the message.
 */
package com.norvevik.besoccer.app.splash.view

import com.norvevik.besoccer.app.models.ApiResponseCallback
import com.norvevik.besoccer.app.models.config.AppConfigRequest
import com.norvevik.besoccer.app.models.config.AppConfigurationWrapper
import com.norvevik.besoccer.app.splash.model.SplashRepository

class SplashPresenter(val view: SplashContract.View, val repository: SplashRepository) : SplashContract.Presenter, ApiResponseCallback<AppConfigurationWrapper> {

    override fun loadAppConfiguration() {
        view.showLoading(true)
        view.showEmptyView(false)
        repository.loadConfigApp(AppConfigRequest(), this)
    }

    override fun onResponseSuccess(apiResponse: AppConfigurationWrapper) {
        view.showEmptyView(false)
        // Loading is left visible here; the view navigates away instead.
        view.notifyAppConfigurationSuccess(apiResponse?.config)
    }

    override fun onResponseError(errorMessage: String?) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.notifyAppConfigurationError(errorMessage)
    }
}
