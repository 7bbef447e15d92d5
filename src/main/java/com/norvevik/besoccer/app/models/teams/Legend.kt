package com.norvevik.besoccer.app.models.teams

/**
 * A group of legend rows of a table.
 */
class Legend {

    var legendList: List<LegendInfo>? = null
}
