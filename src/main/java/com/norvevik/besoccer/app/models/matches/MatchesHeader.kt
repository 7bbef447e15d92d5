/*
 * Holds the day, day number, month and year text of a header row as immutable strings.
 */
package com.norvevik.besoccer.app.models.matches

import com.norvevik.besoccer.app.models.GenericItem

class MatchesHeader(
    val day: String,
    val numbDay: String,
    val month: String,
    val year: String
) : GenericItem()
