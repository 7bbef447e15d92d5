/*
 * Gathers the app-wide constants in one object: time spans and refresh periods, push-notification
 * and alert codes, match status codes, image sizes, preference keys, app identifiers and URLs, and
 * small integer or string code sets grouped in nested objects. All values are compile-time
 * constants, so callers compare against them or store them directly. Changing a code therefore
 * changes what gets matched or saved wherever it is used. SELECTED_LANGUAGE is the
 * shared-preferences key LocaleUtils reads and writes.
 */
package com.norvevik.besoccer.app.app_core.utils

object Constants {

    /** Http**/
    const val SECOND = 1
    /**
     * Time spans are counted in seconds: MINUTE is 60, HOUR 3600, DAY 86400 and MONTH a fixed 30
     * days, 2,592,000.
     */
    const val MINUTE = SECOND * 60
    const val HOUR = MINUTE * 60
    const val DAY = HOUR * 24
    const val MONTH = DAY * 30
    /**
     * These refresh periods are in milliseconds, unlike the second-based spans above.
     */
    const val UPDATE_LIVE_GAMES = 30000 //Update games live each 30 sec
    const val UPDATE_GAME_DETAIL_BASE_TIME = 10000 // Update detail game each 10 sec
    /**
     * This mixes both scales: 60 seconds times 1000 gives milliseconds, and times 5 gives 300,000
     * ms.
     */
    const val UPDATE_LIVE_NEWS = MINUTE * 1000 * 5 //Update live news each 5 minutes

    /** Cloud messaging*/
    const val PROPERTY_REG_ID = "device_token"
    /**
     * Notification types run 0 to 6 without gaps; the alert keys below use their own separate
     * numbering.
     */
    const val PUSH_NOTIFICATION_TYPE_DEFAULT: Int = 0
    const val PUSH_NOTIFICATION_TYPE_GAME: Int = 1
    const val PUSH_NOTIFICATION_TYPE_NEWS: Int = 2
    const val PUSH_NOTIFICATION_TYPE_GAME_REMEMBER: Int = 3
    const val PUSH_NOTIFICATION_TYPE_GAME_START: Int = 4 // game starts
    const val PUSH_NOTIFICATION_TYPE_GAME_GOAL: Int = 5 // goal scored
    const val PUSH_NOTIFICATION_TYPE_GAME_END: Int = 6 // game end
    const val ALERT_KEY_NOTIF = 2
    const val ALERT_KEY_NOTIF_NEWS = 4
    const val ALERT_KEY_ALL_NOTIF = 5
    const val ALERT_KEY_FAVORITO = 1
    const val ALERT_KEY_EMPTY = 0

    /** Games status **/
    const val GAME_STATUS_BEFORE = -1
    /**
     * Match status codes run from -1 for BEFORE up to 5 for HALF_TIME.
     */
    const val GAME_STATUS_LIVE = 0
    const val GAME_STATUS_FINISHED = 1
    const val GAME_STATUS_POSPONED = 2
    const val GAME_STATUS_OVERTIME = 3
    const val GAME_STATUS_PENALTIES = 4
    const val GAME_STATUS_HALF_TIME = 5

    /** Empty settings**/
    const val UPDATE_COMPETITIONS_LIST = 12
    /**
     * Given in seconds, unlike the millisecond refresh periods above.
     */
    const val REFRESH_LIVE_TIME_DEFAULT = 10 // in seconds

    /** Crop**/
    const val CROP_TOP = "t"
    const val CROP_SMART = "s"

    /**Streak**/
    object STREAK_CODE {

        const val WIN = 0
        const val DRAW = 1
        const val LOOSE = 2
    }

    /** Images**/
    const val IMAGE_BIG = 90
    const val IMAGE_MEDIUM = 60
    const val IMAGE_SMALL = 30
    const val SHIELD_BIG = 60
    const val SHIELD_MEDIUM = 40
    const val SHIELD_SMALL = 30
    const val IMAGE_NEWS_BIG = 300
    const val IMAGE_NEWS_SMALL = 100

    /** Preferences**/
    const val PREF_GLOBAL_NAME = "NorveVikSession"
    const val PREFERENCE_NOTIFICATIONS = "com.norvevik.besoccer.app.preferences.notifications"
    const val PREFERENCE_USER_TOKEN_SAVED = "com.norvevik.besoccer.app.preferences.tokens.token_saved"
    const val PREFERENCE_USER_TOKEN_ERROR = "com.norvevik.besoccer.app.preferences.tokens.token_error"
    /**
     * 0 equals the value of Context.MODE_PRIVATE, so it can be passed where a SharedPreferences
     * mode is expected.
     */
    const val PREFERENCES_PRIVATE_MODE = 0

    /** Formats **/
    const val FORMAT_DATE = "yyy-MM-dd HH:mm:ss"

    /** App config**/
    const val JSON_FORMAT = "json"
    const val APP_SITE = "cdbadajozandroid"
    /**
     * APP_NAME and PACKAGE_APP hold the same package name.
     */
    const val APP_NAME = "com.norvevik.besoccer.app"
    const val PACKAGE_APP = "com.norvevik.besoccer.app"
    /**
     * The club id is kept as a string, not a number.
     */
    const val ID_CLUB = "12219"
    const val API = "api"
    const val FACEBOOK_URL = "https://www.facebook.com/"
    /**
     * 30 * 1000 gives 30,000 ms.
     */
    const val DEFAULT_REFRESH_AD_PERIOD = 30 * 1000 // every 30 seconds the ad change when there are multiples

    const val DEVICE = "android"
    const val IMAGE = "image"
    const val VIDEO = "video"
    const val CLUB_PARAM = "norvevik"

    //-----------------------------------------
    //PLAY STORE
    //-----------------------------------------
    const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.norvevik.besoccer.app"
    const val LEGAL_ADVICE_URL = "https://apps.example/media/projects_img/club/webview/webview_aviso_legal.php"

    //-----------------------------------------
    //Status
    //-----------------------------------------
    const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    //-----------------------------------------
    //Posicions
    //-----------------------------------------
    const val ROL_PORTERO = 1
    /**
     * Position roles run 1 to 4, starting with ROL_PORTERO.
     */
    const val ROL_DEFENSA = 2
    const val ROL_MEDIO = 3
    const val ROL_DELANTERO = 4

    //-----------------------------------------
    //User Type
    //-----------------------------------------
    object USER_TYPE {
        const val ABONATE = 1
        const val FAN = 2
        const val USER = 3
    }

    object PHOTO_TYPE {
        const val MATCH = "match"
        const val AVATAR = "avatar"
    }

    //-----------------------------------------
    //Clud sections
    //-----------------------------------------
    object CLUB_SECTION {
        /**
         * Section indexes run 0 to 5 without gaps.
         */
        const val FUNDATION = 0
        const val SCHOOL = 1
        const val FUTBOL_BASE = 2
        const val SHOP = 3
        const val CONTACT = 4
        const val GALLERY = 5
    }

    //-----------------------------------------
    //Social networks
    //-----------------------------------------
    object SOCIAL_NETWORKS {
        /**
         * UNKNOWN takes 0, ahead of the named networks numbered 1 to 4.
         */
        const val UNKNOWN = 0
        const val FACEBOOK = 1
        const val TWITTER = 2
        const val INSTAGRAM = 3
        const val YOUTUBE = 4
    }

    object SOCIAL_POST {
        const val TEXT_ONLY = 0
        const val IMAGE = 1
        const val VIDEO = 2
    }

    object API_RESPONSE {
        /**
         * Status values are plain lowercase strings.
         */
        const val SUCCESS = "success"
        const val ERROR = "error"
    }

    object CELL_TYPE {
        /**
         * Cell positions start at 0 with MIDDLE rather than TOP.
         */
        const val MIDDLE = 0
        const val TOP = 1
        const val BOTTOM = 2
        const val FULL = 3
    }
}
