/*
 * Home screen presenter that turns View actions into repository requests, passes itself as the
 * callback and relays each result back to the view. Loading, poll, forecast and MVP calls each
 * have a success path and an error path, and the adapter position handed to the repository returns
 * in the success callback. On a send error, the matching saved preference values are reset before
 * the view is told. It also offers helpers for merging lineup players into the list and for
 * checking a stored quiz marker.
 */
package com.norvevik.besoccer.app.home.view

import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.home.callbacks.HomeApiResponseCallback
import com.norvevik.besoccer.app.home.model.HomeRepository
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ForecastRequest
import com.norvevik.besoccer.app.models.home.ForecastResponse
import com.norvevik.besoccer.app.models.home.Home
import com.norvevik.besoccer.app.models.home.HomeRequest
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.MvpResponse
import com.norvevik.besoccer.app.models.home.PollAnswers
import com.norvevik.besoccer.app.models.home.PollRequest
import com.norvevik.besoccer.app.models.home.PollResponse
import com.norvevik.besoccer.app.models.start_lineup.StartLineupRequest

class HomePresenter(val view: HomeContract.View,
                    val repository: HomeRepository,
                    val sharedPreferenceHelper: SharedPreferenceHelper,
                    val sessionManager: SessionManager
) : HomeContract.Presenter, HomeApiResponseCallback {

    override fun loadHomeData() {
        // Loading is shown before the request so that both callbacks can hide it.
        this.view.showLoading(true)
        val request = HomeRequest()
        this.repository.loadHome(request, this)
    }

    override fun onHomeDataLoaded(home: Home) {
        this.view.showLoading(false)
        this.view.showEmptyView(false)
        this.view.setHomeData(home)
    }

    /**
     * A failure switches the screen to the empty view before reporting the error text.
     */
    override fun onHomeDataError(error: String) {
        this.view.showLoading(false)
        this.view.showEmptyView(true)
        this.view.onLoadHomeFailed(error)
    }

    override fun sendPollStatistics(answer: PollAnswers, position: Int, hash: String?) {
        val request =
            PollRequest(
                answer.id,
                answer.answer,
                hash
            )
        this.repository.apiDoSendPoll(request, position, this)
    }

    override fun onPollSendSuccess(response: PollResponse, adapterPosition: Int) {
        this.view.onSendPollSuccess(adapterPosition, response.user_points)
    }

    override fun onPollSendError(error: String) {
        // Clears the locally stored poll choice so a failed vote is not kept as answered.
        resetPreferencesUserPoll()
        this.view.onSendPollError(error)
    }

    override fun sendForecast(
        matchId: String?,
        result1: String?,
        result2: String?,
        hash: String?,
        adapterPosition: Int
    ) {
        // Every argument except adapterPosition must be non-null; a null throws
        // NullPointerException here, before any request is made.
        val request =
            ForecastRequest(
                matchId!!,
                result1!!,
                result2!!,
                hash!!
            )
        this.repository.apiDoSendForecast(request, adapterPosition, this)
    }

    override fun onForecastSendSuccess(response: ForecastResponse, adapterPosition: Int) {
        this.view.onSendForecastSuccess(adapterPosition, response.user_points)
    }

    override fun onForecastSendError(error: String) {
        resetPreferencesUserForecast()
        this.view.onSendForecastFail(error)
    }

    /**
     * Builds the same PollRequest type as sendPollStatistics, with the player id where the answer
     * goes.
     */
    override fun sendMvpPoll(pollId: String?, playerId: String?, mvpPosition: Int, hash: String?) {
        val request =
            PollRequest(
                pollId,
                playerId,
                hash
            )
        this.repository.apiDoSendMvp(request, mvpPosition, this)
    }

    override fun onMvpSendSuccess(response: MvpResponse, adapterPosition: Int) {
        this.view.showMvpPollSuccess(adapterPosition, response.user_points)
    }

    override fun onMvpSendError(error: String) {
        resetPreferencesUserMvp()
        this.view.showMvpPollError(error)
    }

    override fun loadLineupStart(matchId: String?, year: String?, userId: String?) {
        val request =
            StartLineupRequest(
                userId,
                matchId,
                year
            )
        // The presenter itself is the callback, and onStartLineupLoaded forwards the lineup to the
        // view.
        this.repository.loadStartLineup(request,this)
    }

    override fun onStartLineupLoaded(lineupStart: LineupStart) {
        this.view.loadStartLineupSuccess(lineupStart)
    }


    /********************* PUBLIC METHODS ************************************************************/
    fun updateLineupStartDataInAdapter(recyclerAdapter: RecyclerAdapter, lineupStart: LineupStart): List<GenericItem>? {
        // Copies the new players into every LineupStart item already in the adapter, changing
        // those items in place, then returns a new list holding the same items; it returns null
        // when the adapter is empty. For example, three items with one LineupStart give a
        // three-item list in which that item now has the loaded players.
        val data = recyclerAdapter.items
        if (data.isNotEmpty()) {
            val newData = arrayListOf<GenericItem>()
            for (i in data) {
                if (i is LineupStart) {
                    i.players = lineupStart.players
                }
            }
            newData.addAll(data)
            return newData
        }
        return null
    }

    fun resetPreferencesUserForecast() {
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.forecast_id", "0")
        sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_local_result", -1)
        sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result", -1)
    }

    fun resetPreferencesUserPoll() {
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.poll_id", "0")
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.poll_answer_id", "0")
        sharedPreferenceHelper.putBoolean("com.cdbajadjoz.besoccer.app.preferences.is_user_answer", false)
    }

    fun resetPreferencesUserMvp() {
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_id", "0")
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", null)
    }

    fun checkHasQuizzGame(currentQuizzId: String): Boolean {
        // Logged-out users never count as having played, whatever is stored.
        if (!this.sessionManager.isLoggedIn()){
            return false
        }

        // Stored value has the form "<userId>_<quizzId>"
        val lastUserQuizzId =  this.sharedPreferenceHelper.getString("com.cdbajadjoz.besoccer.app.extras.quizz_id", "")
        // A missing or empty stored value means no quiz has been recorded.
        if (lastUserQuizzId != null && !lastUserQuizzId.equals("", true)) {
            val data = lastUserQuizzId.split("_")
            val userIdLast = data[0]
            val quizzIdLast = data[1]
            // For example, a stored "42_7" with logged-in user "42" and current id "7" returns
            // true; the user id must match exactly, while the quiz id comparison ignores case.
            if ((this.sessionManager.userId == userIdLast) && quizzIdLast.equals(currentQuizzId, true)) {
                return true
            }
        }
        return false
    }

}
