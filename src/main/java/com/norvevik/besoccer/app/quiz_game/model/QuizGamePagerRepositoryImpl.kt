/*
 * Runs both quiz API calls on a new thread and delivers results on the Android main thread,
 * turning each outcome into one callback: success with the payload, or failure with a message.
 * Every subscription goes into the injected CompositeDisposable, so its owner can cancel pending
 * calls by clearing it. Fetch failures report generic_error; save failures prefer the server's
 * message, else save_quizz_error.
 */
package com.norvevik.besoccer.app.quiz_game.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.QuizzGameRequest
import com.norvevik.besoccer.app.models.quiz.SaveQuizzWrapper
import com.norvevik.besoccer.app.models.quiz.UserQuizzGameRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class QuizGamePagerRepositoryImpl(val resourcesHelper: ResourcesHelper, val badajozAPI: BadajozAPI, val disposable: CompositeDisposable):QuizGamePagerRepository {

    override fun getQuizGame(request: QuizzGameRequest, callback: GenericApiResponseCallback<QuizzGame>) {
        disposable.add(badajozAPI.getQuizzGame(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleResponse(it, callback)
                }, { throwable ->
                    handleError(throwable,  callback)
                }))
    }

    private fun handleResponse(quizzGame: QuizzGame?, callback: GenericApiResponseCallback<QuizzGame>) {
        // A null payload counts as failure, so success is only called with a non-null QuizzGame.
        if (quizzGame != null) {
            callback.onApiResponseSuccess(quizzGame)
        } else {
            callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
        }
    }

    /**
     * The throwable is dropped; callers see only the generic message.
     */
    private fun handleError(it: Throwable, callback: GenericApiResponseCallback<QuizzGame>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }

    override fun postUserQuizGame(request: UserQuizzGameRequest, callback: GenericApiResponseCallback<SaveQuizzWrapper>) {
        disposable.add(badajozAPI.postUserQuizzGame(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handlePostResponse(it, callback)
                }, { throwable ->
                    handlePostError(throwable,  callback)
                }))
    }

    private fun handlePostResponse(saveQuizzWrapper: SaveQuizzWrapper, callback: GenericApiResponseCallback<SaveQuizzWrapper>) {
        val response = saveQuizzWrapper.response
        val result = response?.result
        // Success needs a response whose result equals RESULT.OK; for example, a result of null or
        // any other value takes the fail branch.
        if (response == null || result == null || result != Response.RESULT.OK) {
            // The server's message is used when present; otherwise the local save error string is
            // used.
            val errorString = response?.message ?: resourcesHelper.getString(R.string.save_quizz_error)
            callback.onApiResponseFail(errorString)
        } else {
            callback.onApiResponseSuccess(saveQuizzWrapper)
        }
    }

    private fun handlePostError(it: Throwable, callback: GenericApiResponseCallback<SaveQuizzWrapper>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.save_quizz_error))
    }
}
