/*
 * Holds one past match's results, penalties, abbreviations, shield, round and outcome, all as
 * nullable strings.
 */
package com.norvevik.besoccer.app.models.match_detail

/**
 * round and outcome can only be assigned inside this class; the other fields are public fields,
 * also read through the getters below.
 */
class HistoricalMatch {
    var round: String? = null
        private set
    @JvmField var local_result: String? = null 
    @JvmField var visitor_result: String? = null 
    @JvmField var visitor_penalties: String? = null 
    @JvmField var local_penalties: String? = null 
    @JvmField var local_abbr: String? = null
    @JvmField var visitor_abbr: String? = null
    var outcome: String? = null 
        private set
    @JvmField var visitor_shield: String? = null 

    fun getLocal_result(): String? {
        return local_result
    }

    fun getVisitor_result(): String? {
        return visitor_result
    }

    fun getVisitor_penalties(): String? {
        return visitor_penalties
    }

    fun getLocal_penalties(): String? {
        return local_penalties
    }

    fun getLocal_abbr(): String? {
        return local_abbr
    }

    fun getVisitor_abbr(): String? {
        return visitor_abbr
    }

    fun getVisitor_shield(): String? {
        return visitor_shield
    }

    /**
     * The outcome values L, W and E are compile-time constants, so Kotlin and Java callers inline
     * them.
     */
    companion object {
        const val OUTCOME_LOOSE = "L"
        const val OUTCOME_WIN = "W"
        const val OUTCOME_ = "E"
    }
}
