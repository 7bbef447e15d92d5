/*
 * Maps the points_resume JSON key to a UserResume summary and the historical key to the list of
 * PointsResume entries.
 */
package com.norvevik.besoccer.app.models.session

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PointsResumeWrapper {

    @Expose
    @SerializedName("points_resume")
    val userResume: UserResume? = null

    @Expose
    @SerializedName("historical")
    val pointsResumeList: List<PointsResume>? = null
}
