/*
 * Pairs a type and an id with a token; TYPES and ACTIONS hold the accepted string values for such
 * requests.
 */
package com.norvevik.besoccer.app.models.notification

class ConfigureNotificationsRequest(var type: String?, var id: String?, var token: String?) {

    /**
     * An interface with a companion lets callers write TYPES.MATCH or ACTIONS.ADD without any
     * instance.
     */
    interface TYPES {
        companion object {
            const val MATCH = "match"
            const val TEAM = "team"
        }
    }

    interface ACTIONS {
        companion object {
            const val ADD = "add"
            const val DELETE = "delete"
        }
    }
}
