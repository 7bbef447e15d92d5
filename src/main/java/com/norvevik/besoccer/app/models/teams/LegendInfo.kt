package com.norvevik.besoccer.app.models.teams

import com.norvevik.besoccer.app.models.GenericItem

/**
 * One legend row: pos names its color (legend + pos), first and last mark the group's ends.
 */
class LegendInfo : GenericItem() {

    var pos: String? = null
    var title: String? = null
    var first = false
    var last = false

    val isFirst: Boolean
        get() = first

    val isLast: Boolean
        get() = last
}
