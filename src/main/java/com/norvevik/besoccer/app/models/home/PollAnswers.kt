/*
 * One poll option: its id, text, an answerStats count and whether it is checked.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

data class PollAnswers(var id: String? = null, var answer: String? = null, var answerStats: Int = 0, var isChecked: Boolean = false) : GenericItem()
