package com.norvevik.besoccer.app.models.teams

/**
 * Data model for team request.
 */
class TeamsWrapper {
    //region request response fields
    var teams: List<Team>? = null
        /**
         * Only code in the same module can replace the list; other callers can only read it.
         */
        internal set
    //endregion
}
