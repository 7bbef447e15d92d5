/*
 * Groups events by category, and only this module may assign the category lists.
 */
package com.norvevik.besoccer.app.models.match_detail

class EventWrapper {
    var cards: List<Event>? = null
        internal set
    var changes: List<Event>? = null
        internal set
    var goals: List<Event>? = null
        internal set
    var occasions: List<Event>? = null
        internal set
    var others: List<Event>? = null
        internal set

    /**
     * Builds a new list on every access in the order cards, changes, goals, occasions, others,
     * skipping null categories. For example, two cards and one goal give three events with the
     * cards first. The result is not sorted, and changing it leaves the category lists untouched.
     */
    val allEvents: MutableList<Event>
        get() {
            val allEvents = mutableListOf<Event>()
            cards?.let { allEvents.addAll(it) }
            changes?.let { allEvents.addAll(it) }
            goals?.let { allEvents.addAll(it) }
            occasions?.let { allEvents.addAll(it) }
            others?.let { allEvents.addAll(it) }
            return allEvents
        }
}
