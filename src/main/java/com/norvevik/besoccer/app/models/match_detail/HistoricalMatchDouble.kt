/*
 * Pairs a local and a visitor HistoricalMatch, either of which may be null, as one list entry.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class HistoricalMatchDouble(val local: HistoricalMatch?, val visitor: HistoricalMatch?) : GenericItem()
