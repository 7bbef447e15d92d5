/*
 * A promotion entry with a title, target url and image url.
 */
package com.norvevik.besoccer.app.models.promotions

import com.norvevik.besoccer.app.models.GenericItem

class Promotion : GenericItem() {

    var title: String? = null
    var url: String? = null
    var urlImg: String? = null
}
