/*
 * Defines the contract between the match detail screen and its presenter: the presenter starts a
 * load by match id and year, and the view receives the success or error callback, the header data,
 * the tabs to build and the refresh-timer steps.
 */
package com.norvevik.besoccer.app.match_detail.view

import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.MatchDetail
import com.norvevik.besoccer.app.models.match_detail.MatchDetailData
import com.norvevik.besoccer.app.models.match_detail.MatchDetailInfo
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper

object MatchDetailContract {

    interface View {
        fun drawMatchHeader(matchDetailData: MatchDetailData)

        fun onApiLoadMatchDetailSuccess(matchData: MatchDetail)
        fun onApiLoadMatchDetailError(error: String)
        fun configurePagerTabs(pages: List<Pages>?, events: List<Event>?, penalties: List<PenaltiesWrapper>?, info: MatchDetailInfo?)

        fun setupRefreshTimer()
        fun hideRefreshProgress()
        fun startRefreshCounter()
    }


    interface Presenter {
        /**
         * Both arguments are nullable and are passed on unchanged; the result comes back through
         * the View callbacks, not as a return value.
         */
        fun loadMatchDetailData(matchId: String?, year: String?)
    }
}
