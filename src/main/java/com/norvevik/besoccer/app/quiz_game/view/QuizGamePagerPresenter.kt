/*
 * Connects the quiz pager view to its repository. It wraps a game id or the user's answers in
 * request objects and shows a loading state while the repository works. Each success or failure
 * callback is mapped to the matching view notification, hiding the loading state first. The
 * presenter itself is the callback for loading a game, while a separate object receives the result
 * of submitting answers. It also stores the played quiz in shared preferences, combined with the
 * current user's id.
 */
package com.norvevik.besoccer.app.quiz_game.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.QuizzGameRequest
import com.norvevik.besoccer.app.models.quiz.SaveQuizzWrapper
import com.norvevik.besoccer.app.models.quiz.UserQuizz
import com.norvevik.besoccer.app.models.quiz.UserQuizzGameRequest
import com.norvevik.besoccer.app.quiz_game.model.QuizGamePagerRepository

class QuizGamePagerPresenter(val sharedPreferenceHelper: SharedPreferenceHelper,
                             val view: QuizGamePagerContract.View,
                             val repository: QuizGamePagerRepository,
                             val sessionManager: SessionManager):
    QuizGamePagerContract.Presenter, GenericApiResponseCallback<QuizzGame> {

    /**
     * This is a separate object because the presenter already implements the callback for
     * QuizzGame and cannot implement it again for SaveQuizzWrapper. The points passed on are null
     * whenever the inner response is null.
     */
    private val postGameCallback : GenericApiResponseCallback<SaveQuizzWrapper> =
        object : GenericApiResponseCallback<SaveQuizzWrapper>{
            override fun onApiResponseSuccess(response : SaveQuizzWrapper) {
                val kangurros = response.response?.user_points
                view.showLoading(false)
                view.notifySaveQuizzResponse(response.quizz_game, kangurros)
            }

            override fun onApiResponseFail(error: String) {
                view.showLoading(false)
                view.notifySaveQuizzError(error)
            }
        }

    override fun getQuizzGame(mGameId: String?) {
        val request = QuizzGameRequest(mGameId)

        view.showLoading(true)
        repository.getQuizGame(request, this)
    }

    override fun onApiResponseSuccess(response: QuizzGame) {
        view.showLoading(false)
        view.notifyLoadQuiz(response)
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.notifyLoadQuizError(error)
    }

    override fun postUserQuizGame(quiz: UserQuizz) {
        // The session hash and the answers travel together in one request object.
        val request = UserQuizzGameRequest(sessionManager.getHash(), quiz)

        view.showLoading(true)
        repository.postUserQuizGame(request, postGameCallback)
    }

    override fun saveQuizzGameInPreferences(quizzId: String) {

        // Stored as "<userId>_<quizzId>" so the played quiz is tied to the current user
        val id = "${sessionManager.userId}_$quizzId"

        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.quizz_id", id)
    }
}
