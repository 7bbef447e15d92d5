/*
 * Holds a status string, to be compared with STATUS.OK or STATUS.ERROR, plus an optional message.
 */
package com.norvevik.besoccer.app.models.notification

class EditUserNotificationsWrapper {
    interface STATUS {
        companion object {
            const val OK = "ok"
            const val ERROR = "error"
        }
    }

    /**
     * Both stay null unless Gson sets them by reflection while parsing.
     */
    val status: String? = null
    val message: String? = null
}
