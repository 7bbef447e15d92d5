/*
 * A match forecast item whose fields are all copied once from a HomeConstructor, which also goes
 * to GenericItem. It carries the match identity and teams, the crowd's forecast figures, the
 * user's own predicted score and an optional sponsor.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Forecast item.
 */
class Forecast(constructor: HomeConstructor) : GenericItem(constructor) {
    var title: String? = constructor.title
    var matchId: String? = constructor.matchId
    var status: Int = constructor.status
    var date: String? = constructor.date
    var round: String? = constructor.round
    var local: String? = constructor.local
    var visitor: String? = constructor.visitor
    var local_shield: String? = constructor.local_shield
    var visitor_shield: String? = constructor.visitor_shield
    /**
     * Crowd forecast values for the 1, x and 2 outcomes, kept as strings exactly as the
     * constructor supplies them.
     */
    var users_forecast_1: String? = constructor.users_forecast_1
    var users_forecast_x: String? = constructor.users_forecast_x
    var users_forecast_2: String? = constructor.users_forecast_2
    var user_local_result: Int = constructor.user_local_result
    var user_visitor_result: Int = constructor.user_visitor_result
    /**
     * Copied from the constructor's hasUserForecast flag.
     */
    var isHasUserForecast: Boolean = constructor.hasUserForecast
    /**
     * When Gson serializes these percentages, it uses the keys local_percent, draw_percent and
     * visitor_percent. Expose only matters if Gson is configured to skip fields that lack it.
     */
    @SerializedName("local_percent")
    @Expose
    var localPercent: Int = constructor.localPercent
    @SerializedName("draw_percent")
    @Expose
    var drawPercent: Int = constructor.drawPercent
    @SerializedName("visitor_percent")
    @Expose
    var visitorPercent: Int = constructor.visitorPercent
    var sponsor: Sponsor? = constructor.sponsor
}
