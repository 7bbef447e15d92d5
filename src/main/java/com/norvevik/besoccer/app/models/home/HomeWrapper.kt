/*
 * Models the home screen payload: a nullable list of HomeConstructor entries plus an optional
 * LiveNews item, along with integer codes for home item kinds. The codes are companion values of a
 * nested interface, so callers read them as HOME_TYPE.NEWS and compare a row's type against them.
 */
package com.norvevik.besoccer.app.models.home

class HomeWrapper {

    var home: List<HomeConstructor>? = null
    var live: LiveNews? = null

    interface HOME_TYPE {
        companion object {
            val NEWS: Int = 0
            val NEWS_VIDEO: Int = 1
            val NEWS_TWITTER: Int = 2
            val GROUP_GAME: Int = 3
            val CLASSIFICATION: Int = 4
            val CURIOSITY: Int = 5
            val AUTOPROMO: Int = 6
            val POLL: Int = 7
            val FORECAST: Int = 8
            val LIVE_NEWS: Int = 9
            val MARATHON_BET: Int = 10
            val MVP: Int = 11
            val QUIZZ_GAME: Int = 12
            val GROUP_NEWS: Int = 13
            val LATEST_YOUTUBE: Int = 14
            val PERFECT_LINEUP: Int = 15
            val POSTERS: Int = 16
            val NEWS_SIMPLE: Int = 17
            val RRSS: Int = 18

            /**
             * The numbering jumps from RRSS at 18 to 21, so 19 and 20 have no name here.
             */
            val PARTNERS: Int = 21
            val CLUB_INFO: Int = 22
            val INSTAGRAM: Int = 23
            val TICKETS: Int = 24

            val DOUBLE_AUTOPROMO: Int = 25
            val TWITTER: Int = 26
            /**
             * The value 27 is skipped here, as is 30 before SOCIAL_CONTENT.
             */
            val PEOPLEAT: Int = 28
            val SHOP_ITEMS: Int = 29
            val SOCIAL_CONTENT: Int = 31
        }
    }
}
