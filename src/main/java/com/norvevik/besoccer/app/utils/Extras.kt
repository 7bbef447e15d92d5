/*
 * Holds the string keys that Intent senders and receivers must agree on, plus preference and
 * registration key names, as compile-time constants on the companion object. Nothing here reads or
 * writes data. A sender puts a value under one of these keys, and the receiver must read it back
 * with the same constant and the value type given in the trailing comment. Most keys begin with
 * the PACKAGE_EXTRAS text, a few with PACKAGE_EXTRAS_RF or PACKAGE_PREF, and some are bare words.
 * Kotlin inlines const val values into each call site, so a changed value reaches only the callers
 * compiled against it.
 */
package com.norvevik.besoccer.app.utils

/**
 * Class to store constants that can be shared between [android.content.Intent]s.
 */
class Extras {

    /**
     * Members are reached as Extras.EXTRA_URL and so on; the class itself holds no state, so an
     * instance offers nothing beyond the companion.
     */
    companion object {

        /**
         * Extras are looked up by exact, case-sensitive string, so the mixed casing in these
         * values must be kept as written on both sides, as in ".Date" and ".Year" beside ".month"
         * and ".day".
         */
        const val EXTRA_URL ="com.cdbajadjoz.besoccer.app.extras.url" //String
        const val EXTRA_DATE ="com.cdbajadjoz.besoccer.app.extras.Date" //String (formato: yyyy-mm-dd)
        const val EXTRA_YEAR ="com.cdbajadjoz.besoccer.app.extras.Year" //int
        /**
         * Uses the PACKAGE_EXTRAS_RF prefix with the same "Year" suffix as EXTRA_YEAR, so the two
         * keys differ only in prefix, and a receiver reading one will not see a value stored under
         * the other. EXTRA_GAME_ID_RF, EXTRA_PAGE_RF and EXTRA_NOTIFICATION_LINK_RF pair with
         * their counterparts in the same way.
         */
        const val EXTRA_YEAR_RF = "com.resultadosfutbol.mobile.extras.Year" //int
        const val EXTRA_MONTH ="com.cdbajadjoz.besoccer.app.extras.month" //int
        const val EXTRA_DAY ="com.cdbajadjoz.besoccer.app.extras.day" //int
        /**
         * The trailing type comments act as the contract. Bundle getters return the default rather
         * than the stored value when asked for a different type, so reading this int key with
         * getString yields null.
         */
        const val EXTRA_TYPE ="com.cdbajadjoz.besoccer.app.extras.Type" //int
        const val EXTRA_GROUP ="com.cdbajadjoz.besoccer.app.extras.Group" //String
        const val EXTRA_TOTAL_GROUP ="com.cdbajadjoz.besoccer.app.extras.TotalGroup" //int
        const val EXTRA_LEAGUE ="com.cdbajadjoz.besoccer.app.extras.League" //int
        const val EXTRA_ROUND ="com.cdbajadjoz.besoccer.app.extras.Round" //String (formato: Jornada 00)
        const val EXTRA_LAST_UPDATE = "com.cdbajadjoz.besoccer.app.extras.last_update" //String
        const val EXTRA_QUIZ = "com.cdbajadjoz.besoccer.app.extras.quiz" // String
        const val EXTRA_PROFILE_USER = "com.cdbajadjoz.besoccer.app.extras.profile_user" // String
        /**
         * EXTRA_LOGOUT_PROFILE, EXTRA_COMPETITION, EXTRA_PLAYOFF and the other keys without a
         * trailing comment state no type here, so only the code that puts and gets them fixes it.
         */
        const val EXTRA_LOGOUT_PROFILE = "com.cdbajadjoz.besoccer.app.extras.logout_profile"

        const val EXTRA_COMPETITION = "com.cdbajadjoz.besoccer.app.extras.competition"
        const val EXTRA_COMPETITION_NAME = "com.cdbajadjoz.besoccer.app.extras.nombre_competition" //String
        const val EXTRA_COMPETITION_ID = "com.cdbajadjoz.besoccer.app.extras.competition_id" //String
        const val EXTRA_COMPETITION_TYPE = "com.cdbajadjoz.besoccer.app.extras.competition_type" //String
        /**
         * Unlike their neighbours, EXTRAS_SEASON and EXTRAS_PROMOTION use the plural EXTRAS_ name.
         * The value of EXTRAS_SEASON is spelled "seasson", and that exact spelling is what
         * receivers must match.
         */
        const val EXTRAS_SEASON = "com.cdbajadjoz.besoccer.app.extras.seasson" //String
        const val EXTRAS_PROMOTION = "com.cdbajadjoz.besoccer.app.extras.promotion" //String
        const val EXTRA_COMPETITION_LOGO = "com.cdbajadjoz.besoccer.app.extras.competition_logo" //String
        const val EXTRA_PLAYOFF = "com.cdbajadjoz.besoccer.app.extras.playoff"

        const val EXTRA_GAME_ID = "com.cdbajadjoz.besoccer.app.extras.GameId"
        const val EXTRA_GAME_ID_RF = "com.resultadosfutbol.mobile.extras.GameId"
        const val EXTRA_NEWS_ID = "com.cdbajadjoz.besoccer.app.extras.NewsId"
        const val EXTRA_ID = "com.cdbajadjoz.besoccer.app.extras.id"
        const val EXTRA_IMAGE_ID = "com.cdbajadjoz.besoccer.app.extras.imageId"

        const val EXTRA_VIDEOS = "com.cdbajadjoz.besoccer.app.extras.videos"
        const val EXTRA_POSTERS = "com.cdbajadjoz.besoccer.app.extras.posters"

        const val EXTRA_LINEUP_START = "com.cdbajadjoz.besoccer.app.extras.lineup_start"
        const val EXTRA_PAGE = "com.cdbajadjoz.besoccer.app.extras.page"
        const val EXTRA_PAGE_RF = "com.resultadosfutbol.mobile.extras.page"

        /**
         * EXTRA_LISTENER has no package prefix, so its key is just "listener" and shares that name
         * with any other bare "listener" key in the same Bundle.
         */
        const val EXTRA_LISTENER = "listener"
        const val EXTRA_VIDEO_SEG = "com.cdbajadjoz.besoccer.app.extras.videos_seg"

        const val EXTRA_BANNER = "com.cdbajadjoz.besoccer.app.extras.banner" //String

        const val EXTRA_MEMBER = "com.cdbajadjoz.besoccer.app.extras.is_member" //boolean
        const val EXTRA_IS_SHOPPING_CART = "com.cdbajadjoz.besoccer.app.extras.is_shopping_cart"
        const val LAST_UPDATED_REG_ID = "last_updated_device_token"

        const val EXTRA_RESPONSE = "com.cdbajadjoz.besoccer.app.extras.response_order_code" //String
        const val EXTRA_TICKET = "com.cdbajadjoz.besoccer.app.extras.ticket" //String
        const val EXTRA_SHOP_ITEM = "com.cdbajadjoz.besoccer.app.extras.shop_item_order"
        const val EXTRA_EDIT_USER_DATA = "com.cdbajadjoz.besoccer.app.extras.edit_profile_data" //boolean
        const val EXTRA_SQUAD = "com.cdbajadjoz.besoccer.app.extras.squad" //int (formato: 00000000)
        const val EXTRA_LOCAL_ID = "com.cdbajadjoz.besoccer.app.extras.local_id" //int  (formato: 00000000)
        const val EXTRA_VISITOR_ID = "com.cdbajadjoz.besoccer.app.extras.visitor_id" //int  (formato: 00000000)
        const val EXTRA_TOKEN = "com.cdbajadjoz.besoccer.app.extras.token" //String
        const val EXTRA_FROM_NOTIFICATION = "com.cdbajadjoz.besoccer.app.extras.from_notification"
        const val EXTRA_LOCATION = "com.cdbajadjoz.besoccer.app.extras.location"
        const val EXTRA_ADDRESS = "com.cdbajadjoz.besoccer.app.extras.address"
        const val EXTRA_EVENTS = "com.cdbajadjoz.besoccer.app.extras.events"

        const val EXTRA_COD_BARRA = "com.cdbajadjoz.besoccer.app.extras.codigo_barras" //String
        const val EXTRA_USER_NAME = "com.cdbajadjoz.besoccer.app.extras.user" //String
        const val EXTRA_BODY = "com.cdbajadjoz.besoccer.app.extras.body" //String
        const val EXTRA_TITLE = "com.cdbajadjoz.besoccer.app.extras.title" //String
        const val EXTRA_SUBTITLE = "com.cdbajadjoz.besoccer.app.extras.subtitle" //String

        const val EXTRA_LOCAL_TEAM = "com.cdbajadjoz.besoccer.app.extras.local_team" //String (formato: 00000000)
        const val EXTRA_VISITOR_TEAM = "com.cdbajadjoz.besoccer.app.extras.visitor_team" //String (formato: 00000000)
        const val EXTRA_LOCAL_TEAM_NAME = "com.cdbajadjoz.besoccer.app.extras.local_team_name" //String
        const val EXTRA_VISITOR_TEAM_NAME = "com.cdbajadjoz.besoccer.app.extras.visitor_team_name" //String
        const val EXTRA_TEAM_NAME = "com.cdbajadjoz.besoccer.app.extras.team_name" //String
        const val EXTRA_LOCAL_TEAM_SHIELD = "com.cdbajadjoz.besoccer.app.extras.local_team_shield" //int
        const val EXTRA_VISITOR_TEAM_SHIELD = "com.cdbajadjoz.besoccer.app.extras.visitor_team_shield" //int
        const val EXTRA_SHIELD = "com.cdbajadjoz.besoccer.app.extras.shield" //String
        const val EXTRA_AUDIO_FULLSCREEN = "com.cdbajadjoz.besoccer.app.extras.audio_full_screen" //int

        const val EXTRA_QUESTION = "com.cdbajadjoz.besoccer.app.extras.question_game" //String
        const val EXTRA_USER_AVATAR = "com.cdbajadjoz.besoccer.app.extras.avatar" // String

        const val EXTRA_COMMENT_ID = "com.cdbajadjoz.besoccer.app.extras.comment_id" //String
        const val EXTRA_COMMENT_TYPE  = "com.cdbajadjoz.besoccer.app.extras.comment_type" //String
        const val EXTRA_COMMENT = "com.cdbajadjoz.besoccer.app.extras.comment" //String

        const val EXTRA_MATCH_ID = "com.cdbajadjoz.besoccer.app.extras.match_id" //String (formato: 00000000)

        const val EXTRA_TOKEN_OLD = "com.cdbajadjoz.besoccer.app.extras.token_old" //String
        /**
         * EXTRA_INFO carries a whole Bundle, so the receiver reads it with getBundle and then
         * reads the inner keys from that nested Bundle.
         */
        const val EXTRA_INFO = "com.cdbajadjoz.besoccer.app.extras.info" //Bundle
        const val EXTRA_BOOLEAN = "com.cdbajadjoz.besoccer.app.extras.boolean" //boolean
        const val EXTRA_PRELOAD = "com.cdbajadjoz.besoccer.app.extras.preload" //boolean
        const val EXTRA_PLAYER_NAME = "com.cdbajadjoz.besoccer.app.extras.player_name" //String
        /**
         * EXTRA_PATH's value ends in "player_path" and EXTRA_STATS's ends in "player_stats".
         * Receivers only ever see the string value, so renaming a constant leaves its key
         * unchanged, while editing the value changes the key.
         */
        const val EXTRA_PATH = "com.cdbajadjoz.besoccer.app.extras.player_path" //String
        const val EXTRA_PICTURE = "com.cdbajadjoz.besoccer.app.extras.picture" //String
        const val EXTRA_STATS = "com.cdbajadjoz.besoccer.app.extras.player_stats" //ArrayList<Estadisticas.Jornada>
        const val EXTRA_PLAYERS = "com.cdbajadjoz.besoccer.app.extras.players_list" //ArrayList<String> (Formato: 00000000)
        const val EXTRA_LIST = "com.cdbajadjoz.besoccer.app.extras.list" //ArrayList<?>

        const val EXTRA_RIVAL = "com.cdbajadjoz.besoccer.app.extras.rival" //String
        const val EXTRA_SHARE = "com.cdbajadjoz.besoccer.app.extras.match_share" //MatchShare
        const val EXTRA_MATCH_DATA = "com.cdbajadjoz.besoccer.app.extras.match_data" //MatchDate

        const val EXTRA_IS_LOGIN_SECTION = "com.cdbajadjoz.besoccer.app.extras.is_login_section" //boolean
        const val EXTRA_ORDER = "com.cdbajadjoz.besoccer.app.extras.order_resume" //Order

        const val EXTRA_POSITION = "com.cdbajadjoz.besoccer.app.extras.position" //int

        const val EXTRA_APP_TEAM_ID = "com.cdbajadjoz.besoccer.app.extras.app_team_id" //Int
        const val EXTRA_USER_POINTS = "com.cdbajadjoz.besoccer.app.extras.user_points" //Int

        const val EXTRA_NOTIFICATION_LINK_RF = "com.resultadosfutbol.mobile.extras.notification_link" // String
        const val EXTRA_NOTIFICATION_LINK = "com.cdbajadjoz.besoccer.app.extras.notification_link" // String

        const val PREFERENCE_SHOPPING_CART_UPDATE = "shopping_cart_update" //Boolean
        const val PREFERENCE_OPTIONS_COUNTRY = "com.cdbajadjoz.besoccer.app.preferences.country" //String
        /**
         * PREFERENCE_OPTIONS_NOTIFICATIONS and PREFERENCE_NOTIFICATIONS hold identical strings, so
         * both names address one stored entry, and a write through either name is what the other
         * reads.
         */
        const val PREFERENCE_OPTIONS_NOTIFICATIONS = "com.cdbajadjoz.besoccer.app.preferences.notifications" //String
        const val PREFERENCE_POLL_ID = "com.cdbajadjoz.besoccer.app.preferences.poll_id" // Integer
        const val PREFERENCE_POLL_IS_ANSWER = "com.cdbajadjoz.besoccer.app.preferences.is_user_answer" // Boolean
        const val PREFERENCE_POLL_ANSWER_ID = "com.cdbajadjoz.besoccer.app.preferences.poll_answer_id" // Integer
        const val PREFERENCE_NOTIFICATIONS = "com.cdbajadjoz.besoccer.app.preferences.notifications"
        const val PREFERENCE_FORECAST_ID = "com.cdbajadjoz.besoccer.app.preferences.forecast_id" // Integer
        const val PREFERENCE_FORECAST_LOCAL_RESULT = "com.cdbajadjoz.besoccer.app.preferences.forecast_local_result" // Integer
        const val PREFERENCE_FORECAST_VISITOR_RESULT = "com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result" // Integer
        /**
         * From here through PREFERENCE_USER_CHECKIN_STADIUM, the preference keys begin with the
         * PACKAGE_EXTRAS text rather than PACKAGE_PREF, so a key built from PACKAGE_PREF plus a
         * suffix never equals one of them.
         */
        const val PREFERENCE_MVP_POLL_ID = "com.cdbajadjoz.besoccer.app.extras.mvp_poll_id" // Integer
        const val PREFERENCE_QUIZZ_ID = "com.cdbajadjoz.besoccer.app.extras.quizz_id" // Integer
        const val PREFERENCE_MVP_POLL_PLAYER = "com.cdbajadjoz.besoccer.app.extras.mvp_poll_player" // Boolean
        const val PREFERENCE_MATCH_START_LINEUP = "com.cdbajadjoz.besoccer.app.extras.match_start_lineup" // Boolean
        const val PREFERENCE_USER_CHECKIN_STADIUM = "com.cdbajadjoz.besoccer.app.extras.user_checkin_stadium" // Integer
        const val PREFERENCE_CONFIG_APP_WATERFALL = "com.cdbajadjoz.besoccer.app.preferences.waterfall" // Boolean

        const val EXTRA_RELATED_MEMBER = "com.cdbajadjoz.besoccer.app.extras.related_member" //boolean
        const val EXTRA_CREDIT_CARD = "com.cdbajadjoz.besoccer.app.extras.credit_card" //String
        /**
         * Bitmap is Parcelable, so it travels inside the Intent itself and counts toward the
         * binder transaction size limit.
         */
        const val EXTRA_ALBUM_ART  = "com.cdbajadjoz.besoccer.app.extras.albumArt"  //Bitmap
        const val EXTRA_DURATION = "com.cdbajadjoz.besoccer.app.extras.duration" // String
        const val EXTRA_PASS_OPTION = "com.cdbajadjoz.besoccer.app.extras.pass_option" // boolean
        const val EXTRA_PRICE = "com.cdbajadjoz.besoccer.app.extras.price" // String

        /**
         * The PACKAGE_ strings repeat the prefixes of the keys above, but the keys are literals
         * and are not concatenated from them, so editing a prefix here leaves every existing key
         * unchanged. For example, PACKAGE_EXTRAS plus "url" equals EXTRA_URL only because both are
         * typed out the same way.
         */
        const val PACKAGE_NAME = "com.cdbajadjoz.besoccer.app"
        const val PACKAGE_RF = "com.resultadosfutbol.mobile"
        const val PACKAGE_PREF = "com.cdbajadjoz.besoccer.app.preferences."
        const val PACKAGE_EXTRAS_RF = "com.resultadosfutbol.mobile.extras."
        const val PACKAGE_EXTRAS = "com.cdbajadjoz.besoccer.app.extras."

        /**
         * LAST_UPDATED_REG_ID ends with this same "device_token" text, but the two are distinct
         * keys and never alias each other.
         */
        const val PROPERTY_REG_ID = "device_token"

        /**
         * REGISTRATION_COMPLETE and SENT_TOKEN_TO_SERVER are camelCase bare words with no prefix,
         * so any code that matches them must use these exact strings.
         */
        const val REGISTRATION_COMPLETE = "registrationComplete"
        const val SENT_TOKEN_TO_SERVER = "sentTokenToServer"
    }

}
