/*
 * Wraps a list of events as a list entry, and only this module may replace that list.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class EventInfo(eventsLegend: List<Event>) : GenericItem() {
    var eventsLegend: List<Event> = eventsLegend
        internal set
}
