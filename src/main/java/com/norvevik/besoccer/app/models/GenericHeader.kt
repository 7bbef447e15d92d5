/*
 * List header item with an optional title and subtitle, and a result count that defaults to zero.
 */
package com.norvevik.besoccer.app.models

data class GenericHeader(
    val title: String? = null,
    val subtitle: String? = null,
    val resultSize: Int = 0
) : GenericItem()
