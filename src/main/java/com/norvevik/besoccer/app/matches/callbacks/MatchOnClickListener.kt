/*
 * Callback that hands a tapped match to its listener.
 */
package com.norvevik.besoccer.app.matches.callbacks

import com.norvevik.besoccer.app.models.matches.Match

interface MatchOnClickListener {
    fun onMatchOnClick(match: Match)
}
