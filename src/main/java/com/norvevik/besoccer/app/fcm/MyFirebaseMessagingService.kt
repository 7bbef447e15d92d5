/*
 * Receives Firebase Cloud Messaging callbacks and turns them into local notifications or token
 * registration. A new token sets up the notification channel, is handed to RegsiterTokenService
 * with the previously stored token and today's date, and is then saved under device_token. A
 * message with a data payload is shown through NotificationUtils.sendNotification, with an image
 * downloaded from its image entry when present. A notification payload is shown through
 * sendNotificationWithoutData.
 */
package com.norvevik.besoccer.app.fcm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Service used to handle all FCM Messages.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Runs on every token refresh: the channel is created first, then the token is registered.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        NotificationUtils(applicationContext).generateNotificationChannel(NotificationManagerCompat.from(applicationContext))
        sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            handleNow(remoteMessage.data)
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message notification Body: ${remoteMessage.notification!!.body}")
            // The two payload checks are independent, so a message carrying both data and a
            // notification produces two notifications.
            handleNotificationForeground(remoteMessage)
        }

    }

    private fun handleNotificationForeground(notification: RemoteMessage) {
        NotificationUtils(this).sendNotificationWithoutData(notification)
    }

    private fun handleNow(data: Map<String, String>) {
        var bitmap: Bitmap? = null
        try {
            // The download runs synchronously before posting; a missing image key, a failed
            // download or an undecodable stream all leave bitmap null, and the notification is
            // sent without an image.
            bitmap = data["image"]?.let { getBitmapFromUrl(it) }
        } catch (e: IOException) {
        }

        NotificationUtils(this).sendNotification(data, bitmap)
    }

    /**
     * Hands the token to RegsiterTokenService together with the previous token and the
     * current date, then stores it as the current device token.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        // Null or empty tokens are ignored: nothing is sent and the stored token stays as it was.
        if(token != null && token != "") {
            val preferences = SharedPreferenceHelper(this)
            // Read before the new token is written below, so the service gets the token being
            // replaced, or null on first registration.
            val device_token_old = preferences.getString("device_token", null)
            val date : Date = Calendar.getInstance().getTime()
            // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device language.
            val dateFormat : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val currentDate : String = dateFormat.format(date)
            var serviceIntent: Intent = Intent(this, RegsiterTokenService::class.java)
            serviceIntent.putExtra("com.cdbajadjoz.besoccer.app.extras.token", token)
            serviceIntent.putExtra("com.cdbajadjoz.besoccer.app.extras.token_old", device_token_old)
            serviceIntent.putExtra("com.cdbajadjoz.besoccer.app.extras.last_update", currentDate)
            startService(serviceIntent)

            // startService returns without waiting for the server, so the token is stored even if
            // registration later fails.
            updateRegIdValuesInPreferences(preferences, token)
        }
    }

    private fun updateRegIdValuesInPreferences(prefs: SharedPreferenceHelper, regId: String?) {
        prefs.putString("device_token", regId)
    }

    companion object {
        private const val TAG = "FCM"

        /**
         * Errors while connecting, reading or decoding are caught and logged, giving null; only
         * closing the stream in finally can still throw IOException.
         */
        @Throws(IOException::class)
        fun getBitmapFromUrl(imageUrl: String?): Bitmap? {
            var bitmap : Bitmap? = null
            var input: InputStream? = null
            try {
                // A null imageUrl throws here and is caught below, so the method returns null
                // instead of failing.
                var urlImage = imageUrl!!

                // Plain-HTTP image URLs are requested over HTTPS; replace rewrites every
                // occurrence in the string.
                if(imageUrl.contains("http://")) {
                    urlImage = imageUrl.replace("http://", "https://")
                }

                val url = URL(urlImage)
                val connection: HttpURLConnection =
                    url.openConnection() as HttpURLConnection
                connection.connect()
                input = connection.getInputStream()
                // decodeStream yields null when the bytes are not a decodable image.
                bitmap = BitmapFactory.decodeStream(input)
            }catch(e:Exception) {
                Log.d("Exception", e.toString())
            } finally {
                // input is still null when the failure came before getInputStream, hence the safe
                // call.
                input?.close()
            }
            return bitmap
        }
    }
}
