/*
 * Pairs the splash view with its presenter: the presenter starts the config load, and the view
 * renders loading, retry, success and error states.
 */
package com.norvevik.besoccer.app.splash.view

import com.norvevik.besoccer.app.models.config.AppConfig

object SplashContract {
    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun notifyAppConfigurationSuccess(appConfig: AppConfig?)

        fun notifyAppConfigurationError(error: String?)
    }

    interface Presenter {
        fun loadAppConfiguration()
    }
}
