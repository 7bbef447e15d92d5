/*
 * Holds a saved quiz result together with a Response; both stay null until filled in.
 */
package com.norvevik.besoccer.app.models.quiz

import com.norvevik.besoccer.app.models.Response

class SaveQuizzWrapper {
    val quizz_game: QuizzResult? = null
    val response: Response? = null
}
