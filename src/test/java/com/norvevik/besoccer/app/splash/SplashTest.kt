package com.norvevik.besoccer.app.splash

import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SplashTest : AppTest() {

    @Test
    fun splashLoadsTheConfigAndOpensMainNavigation() {
        start(SplashActivity::class.java)
        var next = nextStarted()
        waitFor("main navigation") { next = next ?: nextStarted(); next != null }
        assertEquals(MainActivityNavigation::class.java.name, next!!.component!!.className)
        assertEquals(apiUrl(), MyApplication.appConfig?.api_url)
    }
}
