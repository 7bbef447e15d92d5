/*
 * Shows the splash screen and asks the presenter to load the app configuration when created, and
 * again each time the retry container is tapped. On success it stores the configuration globally,
 * loads the sponsor image and, after a delay, opens the main navigation screen and finishes. On
 * error it shows a toast. Delayed steps go through one Handler, whose pending messages are cleared
 * in onDestroy so they do not run after the activity is destroyed.
 */
package com.norvevik.besoccer.app.splash.view

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.config.AppConfig
import kotlinx.android.synthetic.main.activity_splash.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SplashActivity : BaseActivity(), SplashContract.View {
    /**
     * Koin's inject is lazy, so the presenter is created on first access in onCreate, with this
     * activity passed as its view.
     */
    val presenter: SplashContract.Presenter by inject { parametersOf(this@SplashActivity) }

    private val handler = Handler()

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) ConstraintLayout.VISIBLE else ConstraintLayout.GONE
    }

    override fun showEmptyView(show: Boolean) {
        splashRetryContainer?.visibility = if (show) ConstraintLayout.VISIBLE else ConstraintLayout.GONE
    }

    override fun getLayoutResId() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadAppConfiguration()
        splashRetryContainer.setOnClickListener {
            presenter.loadAppConfiguration()
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // region Private Methods
    private fun startHomeActivity() {
        // Launch extras, when present, are forwarded so the main screen receives what the splash
        // was started with.
        if (intent.extras != null) {
            navigator.toMainNavigationActivity(intent.extras!!).navigate()
        } else {
            navigator.toMainNavigationActivity().navigate()
        }
        finish()
    }

    private fun animateLogos() {
        val fade = Fade()
        fade.duration = 300
        fade.addTarget(splashSponsor)

        TransitionManager.beginDelayedTransition(splashRoot, fade)
        splashSponsor.visibility = View.VISIBLE
    }
    // endregion

    // region Contract
    override fun notifyAppConfigurationSuccess(appConfig: AppConfig?) {
        appConfig?.splashSponsors?.apply {
            RFImageLoader().displayImage(this@SplashActivity, this, splashSponsor)
        }
        // Stored before navigation; it may be null when the response carried no config.
        MyApplication.appConfig = appConfig
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The sponsor fades in from 200 ms over 300 ms, and home opens at 2000 ms, leaving the
            // logo fully visible for about 1.5 s.
            handler.postDelayed({ animateLogos() }, 200)
            handler.postDelayed({ startHomeActivity() }, 2000)
        } else {
            splashSponsor.visibility = View.VISIBLE
            startHomeActivity()
        }
    }

    override fun notifyAppConfigurationError(error: String?) {
        // A null error becomes an empty toast message.
        showToast(error ?: "", Toast.LENGTH_SHORT)
    }
    //endregion
}
