/*
 * Handles the share actions attached to notifications. Every broadcast first closes system dialogs
 * such as the notification shade. For either share action, it builds a plain-text ACTION_SEND
 * intent from the title and body extras and opens a chooser, while any other action does nothing
 * more.
 */
package com.norvevik.besoccer.app.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.utils.Extras

class NotificationActionsReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Both actions go through the same handler, so news and match shares differ only in the
         * extras they carry.
         */
        const val ACTION_SHARE_NEWS = "com.norvevik.besoccer.app.intent.action.share.NEWS"
        const val ACTION_SHARE_MATCH = "com.norvevik.besoccer.app.intent.action.share.MATCH"
    }

    override fun onReceive(context: Context, intent: Intent) {
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        when(intent.action) {
            ACTION_SHARE_NEWS, ACTION_SHARE_MATCH -> {
                val title: String = intent.getStringExtra(Extras.EXTRA_TITLE)
                val body: String = intent.getStringExtra(Extras.EXTRA_BODY)
                val shareNewsIntent: Intent = Intent(Intent.ACTION_SEND)
                shareNewsIntent.type = "text/plain"
                shareNewsIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                shareNewsIntent.putExtra(Intent.EXTRA_TEXT, body)
                initShareIntent(context, shareNewsIntent)
            }
        }
    }

    private fun initShareIntent(context: Context, shareNewsIntent: Intent) {
        val str = context.resources.getString(R.string.share)
        // FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from a receiver's
        // context rather than an Activity.
        context.startActivity(Intent.createChooser(shareNewsIntent, str).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
