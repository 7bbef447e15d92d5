/*
 * Mutable date, league and round values, all nullable, carried as a GenericItem.
 */
package com.norvevik.besoccer.app.models.teams

import com.norvevik.besoccer.app.models.GenericItem

class ClassificationInfo(var date: String?, var league: String?, var round: String?) : GenericItem()
