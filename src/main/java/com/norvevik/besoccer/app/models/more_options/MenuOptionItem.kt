/*
 * Menu entry model with an integer id and title plus an optional icon resource, image, URL, event
 * id, email, nested web pages and screen name. The secondary constructor sets the icon resource at
 * creation; otherwise resourceId stays 0. Nested interfaces hold the integer codes for three
 * separate menus.
 */
package com.norvevik.besoccer.app.models.more_options

import com.norvevik.besoccer.app.models.GenericItem

class MenuOptionItem(
    var id: Int,
    var title: String
) : GenericItem() {
    var resourceId = 0
    var image: String? = null
    var newsType = 0
    var url: String? = null
    var eventId: String? = null
        /**
         * The setter is private, so only this class can assign eventId.
         */
        private set
    var email: String? = null
    /**
     * A mutable list, so callers can add or remove pages in place.
     */
    var pages: MutableList<MenuMoreWebPage>? = null
    var screenName: String? = null

    constructor(id: Int, title: String, resourceId: Int) : this(id, title) {
        this.resourceId = resourceId
    }

    /**
     * More menu codes are not consecutive: 9, 10, 13 and 17 are unused, so compare against the
     * named constants instead of iterating a range.
     */
    interface MORE_MENU {
        companion object {
            const val SECTION = 0

            const val NOTIFICATIONS = 1

            const val NEWS = 2

            const val MAGAZINE = 3

            const val PROMOS = 4

            const val EXTERNAL_WEB = 5

            const val WEBVIEW = 6

            const val PARTNERS = 7

            const val FANCLUBS = 8

            const val SOCIAL = 14

            const val CONTACT = 11

            const val REPORT_BUGS = 12

            const val VIDEOS = 18

            const val RANKING = 19

            const val CLUB_PAGER = 20

            const val STADIUM = 16

            const val LIVE = 15

            const val SHOP_MAP = 21

            const val LANGUAGE = 22

            const val SHOP = 23

            const val PEOPLEAT = 24
        }
    }

    /**
     * Member menu codes run 1 to 11 with no gaps; CONTACT is 7 here but 11 in MORE_MENU, so always
     * qualify it by its interface.
     */
    interface MEMBER_MENU {
        companion object {
            //Zone Member
            const val INFO = 1

            const val GIVE_PASS = 2

            const val LEND_PASS = 3

            const val LEGAL_CONDITIONS = 4

            const val MINOR_AGE = 5

            const val CLUB_PAYMENTS = 6

            const val CONTACT = 7

            const val PAYMENT_METHODS = 8

            const val ADDRESS = 9

            const val HISTORY_ORDERS = 10

            const val EDIT_DATA = 11
        }
    }

    /**
     * Profile codes start at 0 and reuse numbers from the other two menus, so a code only has
     * meaning together with its interface.
     */
    interface PROFILE_MENU {
        companion object {
            //Zone Profile
            const val CONTACT = 0

            const val PAYMENT_METHODS = 1

            const val ADDRESS = 2

            const val HISTORY_ORDERS = 3

            const val MEMBER_AREA = 4
        }
    }
}
