/*
 * Turns incoming push messages into system notifications. sendNotification copies a key/value
 * payload into the member fields, picks a channel from the type, then builds a
 * NotificationCompat.Builder with style, icon, lights, sound, a tap intent to SplashActivity and
 * an optional share action, and posts it. sendNotificationWithoutData does the same from a
 * RemoteMessage's notification part. The fields are state shared between these steps, so they must
 * be filled before the builder helpers read them, and one instance handles one message at a time.
 * On API 26+, generateNotificationChannel has to run before posting so that both channel ids
 * exist. The companion object holds payload keys, topic-name builders and small helpers.
 */
package com.norvevik.besoccer.app.fcm

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.models.notification.NotificationItem
import com.norvevik.besoccer.app.splash.view.SplashActivity
import com.google.firebase.messaging.RemoteMessage

class NotificationUtils(private val context: Context) {
    private var mNotificationTag: String? = null
    /**
     * Numeric payload type. 2 selects the news channel, news share action and news extras, and 1
     * selects the whistle sound. It is 0 when the type is missing or not numeric.
     */
    private var mNotificationType = 0
    /**
     * A value of 0 means unset, and buildDeviceNotification then replaces it with a time-based id.
     * The value is used both as the notify id and as the PendingIntent request code.
     */
    private var mNotificationId = 0


    /**
     * These are filled only by getDataFromBundle and read by createNotificationIntent to put
     * navigation extras on the tap intent.
     */
    private var mMatchId: String? = null
    private var mNewsId: String? = null
    private var mPage: String? = null
    private var mYear: String? = null

    /**
     * The payload must be read into the fields first, because the channel choice and every builder
     * helper read mNotificationType and the id fields. A missing or non-numeric id becomes 0 here
     * and is replaced inside buildDeviceNotification before launchNotification reads the field.
     */
    fun sendNotification(data: Map<String, String?>, image: Bitmap?) {
        val prefs = SharedPreferenceHelper(context)
        if (showNotifications(prefs)) {
            getDataFromBundle(data)
            mNotificationId = stringToIntSaveMode(data[NOTIFICATION_DATA_NOTIFICATION_ID])
            mNotificationTag = data[NOTIFICATION_DATA_TAG]
            val notificationBuilder = buildDeviceNotification(
                data,
                getNotificationChannel(mNotificationType),
                image,
                prefs
            )
            extendForWearNotification(notificationBuilder)
            launchNotification(mNotificationTag, mNotificationId, notificationBuilder)
        }
    }


    /**
     * Missing keys leave the fields null. A type of "2" gives 2, while a null type or "abc" gives
     * 0.
     */
    private fun getDataFromBundle(data: Map<String, String?>) {
        mMatchId = data[NOTIFICATION_DATA_MATCH_ID]
        mPage = data[NOTIFICATION_DATA_PAGE]
        mNewsId = data[NOTIFICATION_DATA_NEWS_ID]
        mYear = data[NOTIFICATION_DATA_YEAR]

        val type = data[NOTIFICATION_DATA_TYPE]
        mNotificationType = stringToIntSaveMode(type)

    }

    /**
     * The title falls back to the app name when the payload has none, and the message may be null.
     * The id must be settled before setNotificationContentIntent and setNotificationAction run,
     * because both use it as their request code.
     */
    private fun buildDeviceNotification(
        data: Map<String, String?>, notificationChannelId: String, image: Bitmap?,
        prefs: SharedPreferenceHelper
    ): NotificationCompat.Builder {
        var title = if (data[NOTIFICATION_DATA_TITLE] != null)
            data[NOTIFICATION_DATA_TITLE]
        else
            context.getText(R.string.app_name)

        val message = data[NOTIFICATION_DATA_MESSAGE]
        val url = data[NOTIFICATION_DATA_LINK]
        val `when` = System.currentTimeMillis()
        val builder = NotificationCompat.Builder(context, notificationChannelId)


        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setTicker(message)
        builder.setWhen(`when`)
        builder.setAutoCancel(true)

        setNotificationStyle(image, message, builder)
        setNotificationIcon(builder)
        setNotificationLights(builder)
        if (isNotificationWithSound) {
            setNotificationSoundAndVibration(prefs, builder)
        }

        // toInt() keeps only the low 32 bits of the millisecond time, so the id can be negative.
        // Adding the message length (0 for a null message) separates two messages posted in the
        // same millisecond if their lengths differ.
        val messageLength = if (message == null) 0 else message.length
        if (mNotificationId == 0) {
            mNotificationId =
                `when`.toInt() + messageLength
        }
        setNotificationContentIntent(mNotificationId, builder)
        setNotificationAction(builder, title, message, url)
        return builder
    }

    /**
     * Channels exist only from API 26, so on older versions this does nothing. IMPORTANCE_HIGH
     * allows heads-up display. Recreating an existing id only updates its name and description, so
     * repeated calls do not duplicate channels.
     */
    private fun createNotificationsChannel(
        notificationManager: NotificationManagerCompat,
        id: String, name: CharSequence?, desc: String?
    ) {
        if (Build.VERSION.SDK_INT >= 26) {
            val ch = NotificationChannel(
                id, name,
                NotificationManager.IMPORTANCE_HIGH
            )
            ch.description = desc
            ch.enableVibration(true)
            ch.enableLights(true)
            ch.setShowBadge(true)
            notificationManager.createNotificationChannel(ch)
        }
    }

    /**
     * Registers the matches and news channels, using the same string for name and description.
     * Their ids are the two that getNotificationChannel can return.
     */
    fun generateNotificationChannel(
        notificationManager: NotificationManagerCompat
    ) {
        createNotificationsChannel(
            notificationManager,
            CHANNEL_ID_MATCHES,
            context.getString(R.string.page_matches),
            context.getString(R.string.page_matches)
        )

        createNotificationsChannel(
            notificationManager,
            CHANNEL_ID_NEWS,
            context.getString(R.string.page_noticias),
            context.getString(R.string.page_noticias)
        )
    }

    /**
     * Sets the small icon and the accent colour that tints it.
     */
    private fun setNotificationIcon(builder: NotificationCompat.Builder) {
        builder.setSmallIcon(R.drawable.ic_notifications_b)
        builder.color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
    }

    /**
     * With an image, BigPictureStyle shows the image expanded with the message as summary. The
     * image is also the collapsed large icon, and bigLargeIcon(null) hides that icon when expanded
     * so the picture is not shown twice. Without an image, BigTextStyle lets the whole message
     * expand.
     */
    private fun setNotificationStyle(
        image: Bitmap?, tickerText: CharSequence?,
        notificationBuilder: NotificationCompat.Builder
    ) {
        val style: NotificationCompat.Style
        if (isNotificationBigPictureStyle(image)) {
            style = NotificationCompat.BigPictureStyle()
                .bigPicture(image)
                .setSummaryText(tickerText)
                .bigLargeIcon(null)

            notificationBuilder.setLargeIcon(image)

        } else {
            style = NotificationCompat.BigTextStyle().bigText(tickerText)
        }
        notificationBuilder.setStyle(style)
    }

    private val isNotificationWithSound: Boolean
        get() = true

    private fun isNotificationBigPictureStyle(image: Bitmap?): Boolean {
        return image != null
    }

    private fun showNotifications(prefs: SharedPreferenceHelper): Boolean {
        return true
    }

    /**
     * Blue light, 500 ms on and 500 ms off. On API 26+ the channel's light setting applies
     * instead.
     */
    private fun setNotificationLights(notificationBuilder: NotificationCompat.Builder) {
        notificationBuilder.setLights(Color.BLUE, 500, 500)
    }

    private fun setNotificationSoundAndVibration(
        prefs: SharedPreferenceHelper,
        notificationBuilder: NotificationCompat.Builder
    ) {

        val resPair = getNotificationSound(mNotificationType)

        notificationBuilder.setSound(Uri.parse("android.resource://" +
                context.packageName
                + "/" + resPair.second))
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)


    }

    /**
     * Type 1 maps to the whistle sound and every other type to the regular notification sound. The
     * first element only echoes the type, and the caller reads just the second.
     */
    private fun getNotificationSound(notificationType: Int): Pair<Int?, Int?> {
        val resInt = if (notificationType == 1) {
            R.raw.whistle
        } else {
            R.raw.notification
        }
        return Pair(notificationType, resInt)
    }

    /**
     * The notification id is the request code, so each id gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT replaces the extras only when an id repeats.
     */
    private fun setNotificationContentIntent(
        notificationId: Int,
        notificationBuilder: NotificationCompat.Builder
    ) {

            val notificationIntent = createNotificationIntent(mNotificationType)
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val pendingIntent = PendingIntent
                .getActivity(
                    context, notificationId,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            notificationBuilder.setContentIntent(pendingIntent)

    }

    /**
     * Types 1 and 3–6 are normalised to type "1" with match id, year and page, and type 2 becomes
     * "2" with the news id. Any other type, including 0, is inferred instead. A non-empty match id
     * and year make a match, otherwise a non-empty news id makes news, and otherwise the intent
     * has no extras. For example, with no type, matchId "55" and year "", the code falls through
     * to the news check.
     */
    private fun createNotificationIntent(notificationType: Int): Intent {
        val notificationIntent = Intent(context, SplashActivity::class.java)
        when (notificationType) {
            1, 3, 4, 5, 6 -> {
                notificationIntent.putExtra(NOTIFICATION_DATA_MATCH_ID, mMatchId)
                notificationIntent.putExtra(NOTIFICATION_DATA_YEAR, mYear)
                notificationIntent.putExtra(NOTIFICATION_DATA_PAGE, mPage)
                notificationIntent.putExtra(NOTIFICATION_DATA_TYPE, 1.toString())
            }
            2 -> {
                notificationIntent.putExtra(NOTIFICATION_DATA_NEWS_ID, mNewsId)
                notificationIntent.putExtra(NOTIFICATION_DATA_TYPE, 2.toString())
            }
            else -> if (mMatchId != null && mMatchId!!.isNotEmpty() &&
                mYear != null && mYear!!.isNotEmpty()
            ) {
                notificationIntent.putExtra(NOTIFICATION_DATA_MATCH_ID, mMatchId)
                notificationIntent.putExtra(NOTIFICATION_DATA_YEAR, mYear)
                notificationIntent.putExtra(NOTIFICATION_DATA_TYPE, 1.toString())
            } else if (mNewsId != null && mNewsId!!.isNotEmpty()) {
                notificationIntent.putExtra(NOTIFICATION_DATA_NEWS_ID, mNewsId)
                notificationIntent.putExtra(NOTIFICATION_DATA_TYPE, 2.toString())
            }
        }
        return notificationIntent
    }

    /**
     * The share action is added only when the payload has a link. The shared text is "title -
     * body. link - app name". Type 2 gets the NEWS action and every other type gets MATCH. The
     * notification id as request code keeps each notification's broadcast separate.
     */
    private fun setNotificationAction(
        notificationBuilder: NotificationCompat.Builder,
        title: CharSequence?, body: CharSequence?, url: CharSequence?
    ) {

        if (url != null) {
            val bodyToShare =
                title.toString() + " - " + body + ". " + url + " - " + context.getString(R.string.app_name)
            val shareIntent = Intent(context, NotificationActionsReceiver::class.java)
            shareIntent.putExtra("com.cdbajadjoz.besoccer.app.extras.title", title)
            shareIntent.putExtra("com.cdbajadjoz.besoccer.app.extras.body", bodyToShare)

            if (mNotificationType == 2) {
                shareIntent.action = "com.norvevik.besoccer.app.intent.action.share.NEWS"
            } else {
                shareIntent.action = "com.norvevik.besoccer.app.intent.action.share.MATCH"
            }

            val pendingIntent =
                PendingIntent.getBroadcast(context, mNotificationId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder.addAction(
                R.drawable.ic_head_share_w_of, context.getString(R.string.share),
                pendingIntent
            )
        }
    }

    /**
     * Wearable options are added only when getPackageInfo finds the package named in the call.
     * NameNotFoundException means it is absent, and the builder stays unchanged.
     */
    private fun extendForWearNotification(notificationBuilder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                context.packageManager.getPackageInfo("com.google.android.wearable.app", 128)
                notificationBuilder.extend(
                    NotificationCompat.WearableExtender()
                        .setHintHideIcon(true)
                        .setBackground(BitmapFactory.decodeResource(context.resources, R.color.colorPrimary))
                )
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
        }
    }

    /**
     * With a tag, the notification is keyed by (tag, id), so equal ids under different tags
     * coexist. Posting again with the same key replaces the earlier notification.
     */
    private fun launchNotification(
        notificationTag: String?, notificationId: Int,
        notificationBuilder: NotificationCompat.Builder
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (notificationTag != null) {
            notificationManager.notify(notificationTag, notificationId, notificationBuilder.build())
        } else {
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Messages without a non-blank message id are skipped, because its hashCode becomes the
     * notification id; two deliveries with the same id therefore replace each other.
     * mNotificationType is not set here, so the channel, sound and tap intent use whatever the
     * field holds. On a fresh instance that is 0, which gives the matches channel and the
     * inference branch of createNotificationIntent.
     */
    fun sendNotificationWithoutData(notification: RemoteMessage) {
        val prefs = SharedPreferenceHelper(context)
        if (showNotifications(prefs)) {
            val messageId = notification.messageId
            if (messageId != null && !messageId.isBlank()) {
                mNotificationId = messageId.hashCode()
                mNotificationTag = notification.notification?.tag
                val body = notification.notification?.body
                val title = notification.notification?.title
                val notificationChannelId = getNotificationChannel(mNotificationType)
                val notificationBuilder = buildDeviceNotificationWithoutData(
                    title ?: "",
                    body ?: "", mNotificationId,
                    notificationChannelId, prefs
                )
                extendForWearNotification(notificationBuilder)
                launchNotification(mNotificationTag, mNotificationId, notificationBuilder)
            }
        }
    }

    /**
     * Same setup as buildDeviceNotification but without style, share action or id derivation. The
     * id comes from the caller.
     */
    private fun buildDeviceNotificationWithoutData(
        title: String, message: String, notificationId: Int,
        notificationChannelId: String, prefs: SharedPreferenceHelper
    ): NotificationCompat.Builder {
        val `when` = System.currentTimeMillis()
        val builder = NotificationCompat.Builder(context, notificationChannelId)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setTicker(message)
        builder.setWhen(`when`)
        builder.setAutoCancel(true)
        setNotificationIcon(builder)
        setNotificationLights(builder)
        if (isNotificationWithSound) {
            setNotificationSoundAndVibration(prefs, builder)
        }
        setNotificationContentIntent(notificationId, builder)
        return builder
    }

    /**
     * Only type 2 goes to the news channel; every other value, including 0, goes to matches.
     */
    private fun getNotificationChannel(notificationType: Int): String {
        return if (notificationType == 2) {
            CHANNEL_ID_NEWS
        } else {
            CHANNEL_ID_MATCHES
        }
    }

    companion object {
        private const val CLUBCHANEL_ID = "club_channel_01"
        private const val CHANNEL_ID_MATCHES = "club_channel_matches_02"
        private const val CHANNEL_ID_NEWS = "club_channel_news_03"
        const val NOTIFICATION_DATA_NOTIFICATION_ID = "id"
        const val NOTIFICATION_DATA_MATCH_ID = "matchId"
        const val NOTIFICATION_DATA_NEWS_ID = "newsId"
        const val NOTIFICATION_DATA_TITLE = "title"
        const val NOTIFICATION_DATA_MESSAGE = "message"
        const val NOTIFICATION_DATA_LINK = "link"
        const val NOTIFICATION_DATA_IMAGE = "image"
        const val NOTIFICATION_DATA_PAGE = "p"
        const val NOTIFICATION_DATA_YEAR = "year"
        private const val NOTIFICATION_DATA_TAG = "tag"
        const val NOTIFICATION_DATA_TYPE = "type"
        const val NOTIFICATION_NEWS_MIN_TIME = 10
        const val NOTIFICATION_NEWS_MAX_TIME = 10
        const val GLOBAL_TYPE = "global"

        /**
         * Returns null only when all three arguments are null. Example: sLang "es", type "team",
         * key "goal", id "7" gives "es_team_goal_7".
         */
        fun generateTopic(key: String?, type: String?, id: String?): String? {
            if (key == null && type == null && id == null) return null
            return MyApplication.sLang + "_" + type + "_" + key  + "_" + id
        }
        /**
         * Example: key "news" gives sLang + "_global_news".
         */
        fun generateGlobalTopic(key: String?): String? {
            if (key == null ) return null
            return MyApplication.sLang + "_" + GLOBAL_TYPE + "_" + key
        }

        const val KEY_ALL = "all"
        /**
         * True only for a non-empty list in which every item is active. A null or empty list gives
         * false.
         */
        fun checkAllActive(alerts: List<NotificationItem>?): Boolean {
            var all = false
            if (alerts != null && alerts.isNotEmpty()) {
                all = true
                for (notificationItems in alerts) {
                    if (!notificationItems.isActive) {
                        all = false
                    }
                }
            }
            return all
        }


        /**
         * Returns the stored device token, or "" when prefs is null or nothing is stored.
         */
        fun getToken(prefs: SharedPreferenceHelper?): String {
            var token = ""
            if (prefs != null) {
                token = prefs.getString("device_token", "") ?: ""
                if (token.equals("", ignoreCase = true)) {
                    token = prefs.getString("device_token", "") ?: ""
                    prefs.putString("device_token", token)
                }
            }
            return token
        }



        /**
         * Returns true when a running task's base activity belongs to this package, and the loop
         * checks this only on API 29+. Since API 21, getRunningTasks reports only the caller's own
         * tasks.
         */
        fun isAppRunning(ctx: Context): Boolean {

            val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val tasks = am.getRunningTasks(Int.MAX_VALUE)

            for (task in tasks) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if (ctx.packageName.equals(task.baseActivity!!.packageName, ignoreCase = true)) {
                        return true
                    }
                }

            }

            return false
        }


        /**
         * Parses decimal text. Null or unparsable input, such as "12a" or a number beyond the Int
         * range, returns 0, so 0 also stands for "missing".
         */
        fun stringToIntSaveMode(number: String?): Int {
            var res = 0
            if (number != null) {
                try {
                    res = number.toInt()
                } catch (ignored: NumberFormatException) {
                }

            }
            return res
        }


    }
}
