/*
 * Holds victories, draws, defeats and since as strings for a list entry.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class HeadToHeadInfo(
    val victories: String,
    val draws: String,
    val defeats: String,
    val since: String
) : GenericItem()
