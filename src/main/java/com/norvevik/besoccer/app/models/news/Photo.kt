/*
 * A GenericItem holding a nullable id, default 0, and image string, default empty.
 */
package com.norvevik.besoccer.app.models.news

import com.norvevik.besoccer.app.models.GenericItem

class Photo(
    val id: Int? = 0,
    val image: String? = ""
) : GenericItem()
