/*
 * Carries one player's display values: id, name, dorsal, action, goal and own-goal counts, out,
 * coordinates and increments; three further fields start null.
 */
package com.norvevik.besoccer.app.models.lineups

class PlayerLineupDrawable(
    var id: String?,
    var name: String?,
    var dorsal: String?,
    var action: String?,
    var goals: Int,
    var ownGoals: Int,
    var out: String?,
    var posX: Int,
    var posY: Int,
    var incY: Int,
    var incX: Int) {

    var fieldPosition: String? = null
    var imagePlayer: String? = null
    var role: String? = null
}
