/*
 * Marks a legend position in a list, with no fields beyond GenericItem.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class HistoricalLegend : GenericItem()
