/*
 * Wraps a mutable team list and a selected index as a list item, and manages an optional leading
 * pseudo-team whose id is ALL_ID.
 */
package com.norvevik.besoccer.app.models.matches

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Team

class TeamsSpinner(
    val teams: MutableList<Team>?,
    var selectedTeam: Int
) : GenericItem() {
    fun hasItemAllInSelector(): Boolean {
        // Only the first entry is checked, and the id comparison ignores case, so an id of "ALL"
        // also counts.
        if (teams != null && !teams.isEmpty()) {
            val team = teams[0]
            if (team != null && team.id != null)
                return team.id!!.equals(ALL_ID, ignoreCase = true)
        }
        return false
    }

    fun removeItemAllSelector() {
        // Drops whatever team sits at index 0, whether or not it is the all entry.
        if (teams != null && !teams.isEmpty()) teams.removeAt(0)
    }

    fun addItemAllSelector(title: String) {
        // A null or empty list gets no all entry.
        if (teams != null && !teams.isEmpty()) {
            val team = Team()
            team.id = ALL_ID
            team.imageUrl = ""
            team.teamName = title
            teams.add(0, team)
        }
    }

    companion object {
        val NO_SELECTED = -1
        val ALL_ID = "all"
    }
}
