/*
 * Menu option list item built from a type, icon id, name and optional description. The type is not
 * kept as its own field but written into the inherited typeItem property. Nested interfaces hold
 * the integer codes for user profile, section and member options.
 */
package com.norvevik.besoccer.app.models.more_options

import com.norvevik.besoccer.app.models.GenericItem

class MenuOptions(typeItem: Int, var icoId: Int, var name: String) : GenericItem() {
    var description: String? = null

    /**
     * This class declares no typeItem of its own, so the type argument is copied into the
     * inherited property.
     */
    init {
        this.typeItem = typeItem
    }

    /**
     * Delegates to the primary constructor first, then sets a description that may be null.
     */
    constructor(typeItem: Int, icoId: Int, name: String, description: String?) : this(typeItem, icoId, name)  {
        this.description = description
    }

    interface USER_PROFILE{
        companion object {
            const val EDIT_PROFILE = 0

            const val CHANGE_PASSWORD = 1

            const val MEMBERS = 2

            const val TICKETS = 3

            const val SHAREHOLDERS = 4

            const val RELATED_PASS = 5
        }
    }

    /**
     * Section codes skip 5, so they run 0 to 4 and then 6 to 13.
     */
    interface SECTION{
        companion object {
            const val NOTIFICATIONS = 0

            const val NEWS = 1

            const val PROMOTIONS = 2

            const val SHOP = 3

            const val TICKETS = 4

            const val SUPPORTERS = 6

            const val COMPANIES = 7

            const val ADS = 8

            const val SPONSORS = 9

            const val CONTACT = 10

            const val MAGAZINES = 11

            const val BUG_REPORT = 12

            const val HOSPITALITI_VIP = 13
        }
    }

    /**
     * Member codes 0 to 3 overlap the numbers used in USER_PROFILE and SECTION.
     */
    interface MEMBER{
        companion object {
            const val GIVE_PASS = 0

            const val LEND_PASS = 1

            const val IMPROVEMENT = 2

            const val SHOW_CODE = 3
        }
    }
}
