/*
 * Holds the user's supporters group, which Gson reads from the JSON key user_supporters_group, or
 * null when absent.
 */
package com.norvevik.besoccer.app.models.associations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAssociaitonWrapper {
    //Class properties
    @Expose
    @SerializedName("user_supporters_group") var userAssociation: Association? = null
}
