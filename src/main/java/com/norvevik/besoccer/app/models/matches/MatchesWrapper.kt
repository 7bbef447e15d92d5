/*
 * Gson model holding team and match lists, both null until filled; matches come from the JSON key
 * "matchs".
 */
package com.norvevik.besoccer.app.models.matches

import com.norvevik.besoccer.app.models.teams.Team
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MatchesWrapper {
    @SerializedName("teams")
    @Expose
    var teams: List<Team>? = null
    /**
     * Only code in this module can assign teams; other modules can just read it.
     */
    internal set

    @SerializedName("matchs")
    @Expose
    var matches: List<Match>? = null
}
