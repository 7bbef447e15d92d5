/*
 * Copies the shield and rank from each side's MatchHistoricalConstructor once, at construction. A
 * null side leaves both of its values null.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class HistoricalHeader(local: MatchHistoricalConstructor?, visitor: MatchHistoricalConstructor?) : GenericItem() {
    val localShield: String? = local?.shield
    val localPosition: String? = local?.rank
    val visitorShield: String? = visitor?.shield
    val visitorPosition: String? = visitor?.rank
}
