/*
 * Defines how the quiz pager screen talks to its presenter. The presenter loads a quiz, records a
 * played quiz id and submits answers. The view receives loading, empty, success and error
 * notifications in return.
 */
package com.norvevik.besoccer.app.quiz_game.view

import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.QuizzResult
import com.norvevik.besoccer.app.models.quiz.UserQuizz

object QuizGamePagerContract {
    interface Presenter{
        fun getQuizzGame(mGameId: String?)
        fun saveQuizzGameInPreferences(quizzId: String)
        fun postUserQuizGame(quiz: UserQuizz)
    }

    interface View{
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun notifyLoadQuiz(game: QuizzGame)
        fun notifyLoadQuizError(error: String)
        /**
         * Both values may be null, since the presenter forwards them straight from the save
         * response.
         */
        fun notifySaveQuizzResponse(quizzResult: QuizzResult?, points: UserPoints?)
        fun notifySaveQuizzError(message: String)
    }
}
