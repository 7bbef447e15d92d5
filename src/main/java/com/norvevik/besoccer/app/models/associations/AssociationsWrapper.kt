/*
 * Holds the supporters group list that Gson reads from the JSON key supporters_groups_list; it
 * stays null when the key is absent.
 */
package com.norvevik.besoccer.app.models.associations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssociationsWrapper {
    //Class properties
    @Expose
    @SerializedName("supporters_groups_list") val associations: List<Association>? = null
}
