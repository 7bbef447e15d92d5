/*
 * A GenericItem for one alert option with a nullable key, a title and an on/off flag. Three
 * constructors cover a key with the default flag, a key with an explicit flag, and a keyless item
 * with a flag.
 */
package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem

class NotificationItem : GenericItem {

    val key: String?
    var title: String
    /**
     * Stays false unless the second or third constructor passes true.
     */
    var isActive: Boolean = false

    constructor(key: String?, title: String) : super() {
        this.key = key
        this.title = title
    }

    constructor(key: String?, title: String, isActive: Boolean) : super() {
        this.key = key
        this.title = title
        this.isActive = isActive
    }

    constructor(title: String, isActive: Boolean) : super() {
        // Items built by this constructor have no key, so code reading key must handle null.
        this.key = null
        this.title = title
        this.isActive = isActive
    }

    interface TOPICS {
        companion object {
            const val NEWS = "news"
        }
    }

    companion object {

        const val LABEL_PREFIX = "alert_"
    }
}
