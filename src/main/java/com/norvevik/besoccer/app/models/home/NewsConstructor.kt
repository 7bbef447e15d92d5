package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

/**
 * One entry of a home news group (typeItem says news or video news).
 */
class NewsConstructor : GenericItem() {

    var id: String? = null
    var title: String? = null
    var numc: String? = null
    var date: String? = null
    var img: String? = null
    var author: String? = null
    var url: String? = null
    var year: String? = null
    var last_update: String? = null
    var user_allowed: List<Int>? = null
    var url_streaming: String? = null
    var body: String? = null
}
