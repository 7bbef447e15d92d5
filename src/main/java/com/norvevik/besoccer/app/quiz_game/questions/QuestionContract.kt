/*
 * Pairs a question view that shows and moves between questions with a presenter that turns a
 * question into list items.
 */
package com.norvevik.besoccer.app.quiz_game.questions

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.Question

object QuestionContract {

    interface View {

        fun showQuestion()
        fun nextQuestion()
        fun previousQuestion()

    }

    interface Presenter {
        fun getListAdapterFromQuestion(question: Question?): List<GenericItem>

    }

}
