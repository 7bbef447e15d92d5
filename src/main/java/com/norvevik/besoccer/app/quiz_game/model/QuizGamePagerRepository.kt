/*
 * Data contract for the quiz game pager: fetch a QuizzGame for a request, or post a user's game,
 * each answering asynchronously through a GenericApiResponseCallback.
 */
package com.norvevik.besoccer.app.quiz_game.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.QuizzGameRequest
import com.norvevik.besoccer.app.models.quiz.SaveQuizzWrapper
import com.norvevik.besoccer.app.models.quiz.UserQuizzGameRequest

interface QuizGamePagerRepository {
    fun getQuizGame(request: QuizzGameRequest, callback: GenericApiResponseCallback<QuizzGame>)
    fun postUserQuizGame(request: UserQuizzGameRequest, callback: GenericApiResponseCallback<SaveQuizzWrapper>)

}
