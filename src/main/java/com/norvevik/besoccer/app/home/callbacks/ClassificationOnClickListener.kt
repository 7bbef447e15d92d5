/*
 * Reports a classification tap with league, year, group, round, competition name and date strings.
 */
package com.norvevik.besoccer.app.home.callbacks

interface ClassificationOnClickListener {
    fun onClassificationClicked(leagueId:String, year:String, group: String, round:String, competitionName: String, date:String)
}
