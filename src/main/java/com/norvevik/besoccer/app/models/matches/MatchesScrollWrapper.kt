/*
 * Mutable holder pairing nullable team and item lists with an adapter position that starts at 0.
 */
package com.norvevik.besoccer.app.models.matches

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Team

class MatchesScrollWrapper {
    var matchAdapterPosition = 0
    var teams: List<Team>? = null
    var matches: List<GenericItem>? = null
}
