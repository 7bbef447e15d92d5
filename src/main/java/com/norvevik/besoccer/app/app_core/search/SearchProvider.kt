/*
 * Recent-search suggestion provider that registers, when it is constructed, the authority and
 * query-only mode SearchActivity reuses when saving.
 */
package com.norvevik.besoccer.app.app_core.search

import android.content.SearchRecentSuggestionsProvider

class SearchProvider : SearchRecentSuggestionsProvider() {

    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "com.norvevik.besoccer.authority"
        const val MODE: Int = DATABASE_MODE_QUERIES
    }
}
