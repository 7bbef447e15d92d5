/*
 * One entry of points history; its fields are read-only and default to null or false.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.GenericItem

class PointsResume : GenericItem() {
    val points: String? = null
    val action: String? = null
    val date: String? = null
    val isFeatured: Boolean = false
}
