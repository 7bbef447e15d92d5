/*
 * Pairs a conference id, read from the JSON key conference, with its name; data class equality
 * compares both fields.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

data class ClassificationConference(
        @SerializedName("conference")
        val id: String?,
        @SerializedName("name")
        val name: String?) : GenericItem()
