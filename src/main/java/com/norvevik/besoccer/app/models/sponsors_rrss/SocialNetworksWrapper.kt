/*
 * Holds the SocialNetworks list mapped from the JSON key "rrss". The list stays null until set and
 * is read-only outside this class.
 */
package com.norvevik.besoccer.app.models.sponsors_rrss

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SocialNetworksWrapper {

    @Expose
    @SerializedName("rrss")
    var socialNetworksList: List<SocialNetworks>? = null
        private set

}
