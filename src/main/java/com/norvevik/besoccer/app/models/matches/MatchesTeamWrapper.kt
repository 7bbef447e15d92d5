/*
 * Gson model whose matches list is read from the JSON key "matchs".
 */
package com.norvevik.besoccer.app.models.matches

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MatchesTeamWrapper {
    @SerializedName("matchs")
    @Expose
    var matches: List<Match>? = null
}
