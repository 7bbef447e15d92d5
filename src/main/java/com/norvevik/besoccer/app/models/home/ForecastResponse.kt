package com.norvevik.besoccer.app.models.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to a sent forecast: result is "success" when it was saved.
 */
class ForecastResponse {

    var result: String? = null
    var message: String? = null

    @SerializedName(value = "award")
    @Expose
    var user_points: UserPoints? = null
}
