/*
 * Defines the two sides of the Home screen's presenter pattern. The Presenter takes user actions
 * such as loading the feed, voting in polls, sending forecasts and asking for a starting lineup,
 * and the View receives the outcomes. Send requests carry an adapter position that comes back in
 * the matching success callback, so the view can update the exact list row that started the
 * action. Success callbacks may pass null UserPoints, while failures pass only an error string.
 */
package com.norvevik.besoccer.app.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.home.callbacks.ClassificationOnClickListener
import com.norvevik.besoccer.app.home.callbacks.ClubInfoOnclickListener
import com.norvevik.besoccer.app.home.callbacks.ForecastChangeResultListener
import com.norvevik.besoccer.app.home.callbacks.GameOnClickListener
import com.norvevik.besoccer.app.home.callbacks.InstagramOnClickListener
import com.norvevik.besoccer.app.home.callbacks.LinkUrlOnClickListener
import com.norvevik.besoccer.app.home.callbacks.MVPClickListener
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.callbacks.PollOnClickListener
import com.norvevik.besoccer.app.home.callbacks.RRSSOnClickListener
import com.norvevik.besoccer.app.home.callbacks.SeeMoreClickListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.callbacks.StartLineupOnClickListener
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.home.callbacks.VideoNewsOnClickListener
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.models.home.Home
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.LiveNews
import com.norvevik.besoccer.app.models.home.PollAnswers
import com.norvevik.besoccer.app.models.home.UserPoints

/**
 * Contract for Home screen
 */
object HomeContract {

     /**
      * The view is also the pull-to-refresh listener and every list item callback, so one
      * implementing class handles all clicks coming from the home list.
      */
     interface View : SwipeRefreshLayout.OnRefreshListener,
        GameOnClickListener,
        NewsOnClickListener,
        VideoNewsOnClickListener,
        ClassificationOnClickListener,
        SponsorOnClickListener,
        ForecastChangeResultListener,
        PollOnClickListener,
        MVPClickListener,
        YoutubeVideoOnClickListener,
        StartLineupOnClickListener,
        BetBannerOnClickListener,
        ClubInfoOnclickListener,
        RRSSOnClickListener,
        InstagramOnClickListener,
        SeeMoreClickListener,
        TwitterOnClickListener,
        LinkUrlOnClickListener {

        fun onLoadHomeFailed(error: String)
        fun showLoading(isLoading: Boolean)
        fun showEmptyView(showEmpty: Boolean)
        fun setHomeData(home: Home)
        /**
         * Position is the one given to sendPollStatistics, and points is null when the response
         * carries none.
         */
        fun onSendPollSuccess(adapterPosition: Int, points: UserPoints?)
        fun onSendPollError(error: String)
        fun onSendForecastSuccess(adapterPosition: Int, points: UserPoints?)
        fun onSendForecastFail(error: String)
        fun showMvpPollSuccess(adapterPosition: Int, points: UserPoints?)
        fun showMvpPollError(error: String)
        fun setRecyclerAdapter()
        fun setSwipeRefresh()
        fun showSwipeRefresh(showSwipe: Boolean)
        fun setSnackBarLive(live: LiveNews)
        fun showCustomSnakBar(showSnackBarLive: Boolean)
        fun showButtonsShop(showButtons: Boolean)
        fun loadStartLineupSuccess(lineupStart: LineupStart)


    }

    /**
     * Presenter methods return nothing, and each result arrives later through the View methods
     * above.
     */
    interface Presenter {
        fun loadHomeData()
        fun sendPollStatistics(answer: PollAnswers, position: Int, hash: String?)
        /**
         * adapterPosition is echoed back in onSendForecastSuccess so the forecast row can be
         * refreshed.
         */
        fun sendForecast(
            matchId: String?,
            result1: String?,
            result2: String?,
            hash: String?,
            adapterPosition: Int
        )
        fun sendMvpPoll(pollId: String?, playerId: String?, mvpPosition: Int, hash: String?)
        /**
         * The result comes back through loadStartLineupSuccess, and this contract declares no
         * failure callback for it.
         */
        fun loadLineupStart(matchId: String?, year: String?, userId: String?)
    }


}
