/*
 * Holds one standings row read by Gson, with its team, position, points, results and marks, plus a
 * derived total of games played.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClassificationRow : GenericItem() {
    //Class properties
    @Expose
    @SerializedName("pos_conference", alternate = ["pos"])
    val position: String? = null
    @Expose
    @SerializedName("conference")
    val conference: String? = null
    @Expose
    @SerializedName("team")
    val team: String? = null
    @Expose
    @SerializedName("id")
    val id: String? = null
    @Expose
    @SerializedName("points")
    val points: String? = null
    @Expose
    @SerializedName("avg")
    val goals_difference: Int = 0
    @Expose
    @SerializedName("wins")
    val games_win: Int = 0
    @Expose
    @SerializedName("losses")
    val games_loose: Int = 0
    @Expose
    @SerializedName("draws")
    val games_draw: Int = 0
    @Expose
    @SerializedName("shield")
    val shield: String? = null
    @Expose
    @SerializedName("mark")
    val mark: String? = null

    /**
     * Adds wins, losses and draws; for example, 10 wins, 3 losses and 5 draws give 18.
     */
    val games_played: Int
        get() = games_win + games_loose + games_draw

    /**
     * Compares the row id with the given team id, ignoring case; it is false if either id is null.
     */
    fun isFeatured(currentTeamId: String?): Boolean {
        return id != null && currentTeamId != null && id.equals(currentTeamId, ignoreCase = true)
    }

}
