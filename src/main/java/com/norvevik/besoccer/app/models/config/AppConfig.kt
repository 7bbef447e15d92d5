/*
 * Holds app configuration read from JSON: mostly nullable URL and text settings, a bet banner and
 * an ordered list of API base URLs. The first URL in that list serves as the current API URL. The
 * list can also be turned back into a small JSON object laid out like the built-in default.
 */
package com.norvevik.besoccer.app.models.config

import com.norvevik.besoccer.app.models.home.BetBanner
import com.google.gson.annotations.SerializedName

class AppConfig {
    /**
     * Returns the first waterfall entry, or an empty string when the list is null or empty; for
     * example, [x, y] gives x.
     */
    val api_url: String
        get() = if (apiWaterfall != null && apiWaterfall!!.size > 0) {
            apiWaterfall!![0]
        } else {
            ""
        }

    //Class properties
    @SerializedName("splash_sponsors")
    var splashSponsors: String? = null
    var stadium_url: String? = null
    var club_url: String? = null
    var club_gallery: String? = null
    var club_school: String? = null
    var club_shop: String? = null
    var store_terms_url: String? = null
    var academia_url: String? = null
    var ticket_regular: String? = null
    var fundacion_url: String? = null
    var futbolbase_url: String? = null
    var legal_url: String? = null
    var contact_link: String? = null
    var game_legal_url: String? = null
    var privacy_policy_url: String? = null
    var cookies_url: String? = null
    var support_email: String? = null
    var accept_terms: String? = null
    var info_terms: String? = null
    var betBanner: BetBanner? = null
    var apiWaterfall: List<String>? = null

    /**
     * Returns fixed JSON text listing seven URLs under apiWaterfall, in the same layout that
     * waterFallListToString writes.
     */
    val initialApiWaterFallJSON: String
        get() = "{\"apiWaterfall\": [\n" +
                "\"https://api1.example\",\n" +
                "\"https://api2.example\",\n" +
                "\"https://api3.example\",\n" +
                "\"https://api4.example\",\n" +
                "\"https://api5.example\",\n" +
                "\"https://api6.example\",\n" +
                "\"https://api7.example\"\n]}"

    /**
     * Returns null for a null or empty list; otherwise it quotes each entry on its own line. For
     * example, [a, b] becomes {"apiWaterfall": [ "a", "b" ]} with line breaks after the opening
     * bracket and after each entry.
     */
    fun waterFallListToString(): String? {
        if (apiWaterfall != null && !apiWaterfall!!.isEmpty()) {
            var s = "{\"apiWaterfall\": [\n"
            val size = apiWaterfall!!.size
            for (i in 0 until size) {
                val module = apiWaterfall!![i]
                // Only the last entry gets no trailing comma, so the result stays a valid JSON
                // array.
                s += if (i == apiWaterfall!!.size - 1) {
                    "\"$module\"\n"
                } else {
                    "\"$module\",\n"
                }
            }
            s += "]}"
            return s
        }

        return null
    }
}
