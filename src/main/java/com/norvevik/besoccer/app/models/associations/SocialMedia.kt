/*
 * Pairs a media type code with a display name and URL; TYPE_MEDIA defines the five codes, 0 to 4.
 */
package com.norvevik.besoccer.app.models.associations

class SocialMedia (var type: Int, var name: String, var url: String) {
    interface TYPE_MEDIA {
        companion object {
            const val EMAIL = 0
            const val PHONE = 1
            const val WEB = 2
            const val FACEBOOK = 3
            const val TWITTER = 4
        }
    }
}
