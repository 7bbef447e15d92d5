/*
 * Feed item pairing a title with a page number, and PAGES lists MATCHES and NEWS.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class SeeMoreItem(val title: String, val page: Int) : GenericItem() {

    interface PAGES {
        companion object {
            val MATCHES = 3
            val NEWS = 4
        }
    }
}
