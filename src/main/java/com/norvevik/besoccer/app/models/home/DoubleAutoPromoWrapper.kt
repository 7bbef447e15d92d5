/*
 * A Gson target holding a title and two promos, read from the JSON keys "promo1" and "promo2".
 */
package com.norvevik.besoccer.app.models.home

import com.google.gson.annotations.SerializedName

/**
 * DoubleAutoPromo Wrapper
 */
class DoubleAutoPromoWrapper {

    val title: String? = null

    @SerializedName("promo1")
    val doubleAutoPromo1: DoubleAutoPromo? = null

    @SerializedName("promo2")
    val doubleAutoPromo2: DoubleAutoPromo? = null

}
