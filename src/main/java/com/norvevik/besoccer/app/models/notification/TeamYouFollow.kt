package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A team the device gets alerts for; alerts is the text describing them.
 */
class TeamYouFollow : GenericItem() {

    var id: String? = null
    var nameShow: String? = null
    var alerts: String? = null
}
