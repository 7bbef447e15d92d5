/*
 * Holds one standings row with every value as a nullable string; feature is a separate settable
 * flag that starts as false.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class ClassificationRowHome : GenericItem() {
    //Class properties
    var position: String? = null
    var team: String? = null
    var points: String? = null
    var games_played: String? = null
    var games_win: String? = null
    var games_loose: String? = null
    var games_draw: String? = null
    var goals_difference: String? = null
    val shield: String? = null
    val mark: String? = null

    var feature: Boolean = false

}
