/*
 * Describes one social network entry as a GenericItem: string fields for identity, display and
 * links, plus an active flag. The setters are private, so outside code can only read these fields.
 * The strings start as null and isActive starts as false.
 */
package com.norvevik.besoccer.app.models.sponsors_rrss

import com.norvevik.besoccer.app.models.GenericItem

class SocialNetworks : GenericItem() {
    var id: String? = null
        private set
    var rrss_logo: String? = null
        private set
    var name: String? = null
        private set
    var type: String? = null
        private set
    var url: String? = null
        private set
    var image: String? = null
        private set
    var project_id: String? = null
        private set
    var isActive: Boolean = false
        private set
}
