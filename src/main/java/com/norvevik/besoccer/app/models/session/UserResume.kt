/*
 * Adds rank position and total points, both as strings, to GenericItem. Only this class can set
 * them.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.GenericItem

class UserResume : GenericItem() {
    var rank_position: String? = null
        private set
    var total_points: String? = null
        private set
}
