/*
 * Holds one poll answer with its text, its stats value and whether the user picked it, read by
 * Gson under the keys shown. The second constructor copies text and stats from a PollAnswers and
 * takes the user flag separately.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Answer : GenericItem {
    @Expose
    @SerializedName("answer")
    var answer: String? = null
    @Expose
    @SerializedName("answerStats")
    var answerStats: Int = 0
    @Expose
    @SerializedName("isUserAnswer")
    var isUserAnswer: Boolean = false

    constructor() : super() {}

    constructor(answers: PollAnswers, isUserAnswer: Boolean) : super() {
        this.answer = answers.answer
        this.answerStats = answers.answerStats
        this.isUserAnswer = isUserAnswer
    }
}
