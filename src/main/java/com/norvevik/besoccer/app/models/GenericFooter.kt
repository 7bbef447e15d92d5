/*
 * List footer item that adds only a title to GenericItem, and that title is always null.
 */
package com.norvevik.besoccer.app.models

class GenericFooter : GenericItem() {
    val title: String? = null
}
