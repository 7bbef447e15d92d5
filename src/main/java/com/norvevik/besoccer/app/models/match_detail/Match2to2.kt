/*
 * Extends Match with a streak, default 0, and a winner, default null.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.matches.Match

class Match2to2 : Match() {

    var streak = 0
        private set
    var winner: String? = null
        private set
}
