/*
 * Gson model mapping the JSON key "more" to a mutable list of menu items.
 */
package com.norvevik.besoccer.app.models.more_options

import com.google.gson.annotations.SerializedName

class MenuOptionWrapper {
    @SerializedName("more")
    var menuOptions: MutableList<MenuOptionItem>? = null
}
