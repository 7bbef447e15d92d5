package com.norvevik.besoccer.app.models.quiz

/**
 * A quiz with its questions.
 */
class QuizzGame {

    var id: String? = null
    var gameTitle: String? = null
    var questions: List<Question>? = null
}
