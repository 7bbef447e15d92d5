/*
 * Hosts the notifications home screen. onCreate sets up the toolbar with an up button and title,
 * then places NotificationHomeFragment in the container under its class simple name.
 * onActivityResult uses that same tag to find the fragment and forward a successful
 * ADD_TEAM_NOTIFICATIONS_REQ result, so the tag used here and the one used for lookup must match.
 */
package com.norvevik.besoccer.app.notifications.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity

class NotificationActivity : BaseActivity() {
    companion object {
        //Request
        const val ADD_TEAM_NOTIFICATIONS_REQ = 1001

        fun newIntent(context: Context?): Intent {
            return Intent(context, NotificationActivity::class.java)
        }
    }

    override fun getLayoutResId() = R.layout.activity_base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        title = resources.getString(R.string.notification_title)


        replaceFragment(
            screen = NotificationHomeFragment.newInstance(),
            id = R.id.container,
            tag = NotificationHomeFragment::class.java.simpleName
        )


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming Back from TeamsWithNotificationsActivity
        if (requestCode == ADD_TEAM_NOTIFICATIONS_REQ && resultCode == Activity.RESULT_OK) {
            val fragmentTag = NotificationHomeFragment::class.java.simpleName
            val fragment = findFragment(fragmentTag)
            // If no fragment has that tag, the result is dropped.
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }


}
