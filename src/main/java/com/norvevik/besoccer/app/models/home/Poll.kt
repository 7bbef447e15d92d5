/*
 * Holds a poll copied from a HomeConstructor at construction and turns its answers into Answer
 * items that flag the user's choice.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class Poll(constructor: HomeConstructor): GenericItem() {

    var id: String? = constructor.id
    var url_streaming: String? = constructor.url_streaming
    var title: String? = constructor.title
    var date: String? = constructor.date
    var body: String? = constructor.body
    var answers: List<PollAnswers>? = constructor.answers
    var sponsor: Sponsor? = constructor.sponsor
    var img: String? = constructor.img
    var isAnswer: Boolean = false

    /**
     * Returns an empty list when answers is null or empty. The id match ignores case, so with
     * userAnsweId "A2" only an answer whose id is "a2" or "A2" is marked.
     */
    fun getResult(userAnsweId: String?): List<Answer> {
        return if (answers != null && answers!!.isNotEmpty()) {
            answers!!.map {
                // An answer is marked only when the user picked it
                Answer(it, userAnsweId != null && userAnsweId.equals(it.id!!, true))
            }
        } else
            ArrayList()
    }
}
