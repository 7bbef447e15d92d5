/*
 * A list item for one Instagram media entry, holding a nullable thumbnail and a nullable link.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class InstagramItem : GenericItem() {

    val thumb: String? = null
    val url: String? = null
}
