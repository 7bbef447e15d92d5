/*
 * Maps the JSON key promotions to a nullable list, which stays null when the key is absent.
 */
package com.norvevik.besoccer.app.models.promotions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromotionNewsWrapper {

    @SerializedName("promotions")
    @Expose
    var promotions: List<Promotion>? = null
}
