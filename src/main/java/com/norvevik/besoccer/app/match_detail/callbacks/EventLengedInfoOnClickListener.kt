/*
 * Callback invoked when the match-event legend is clicked, receiving its EventInfo.
 */
package com.norvevik.besoccer.app.match_detail.callbacks

import com.norvevik.besoccer.app.models.match_detail.EventInfo

interface EventLengedInfoOnClickListener {
    fun onLegendInfoClicked(info: EventInfo)
}
