/*
 * Loads match detail through the repository and relays the outcome to the view. It registers
 * itself as the repository's response callback, so success and failure map straight onto the
 * view's two load callbacks. It also offers helpers for choosing the initial tab: a requested page
 * id wins when it exists among the tabs, otherwise the tab the API marked as activated is used,
 * and every lookup falls back to position 0.
 */
package com.norvevik.besoccer.app.match_detail.view

import android.content.Context
import android.text.format.DateFormat
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.match_detail.model.MatchDetailRespository
import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.match_detail.MatchDetail
import com.norvevik.besoccer.app.models.match_detail.MatchDetailData
import com.norvevik.besoccer.app.models.match_detail.MatchDetailRequest

class MatchDetailPresenter(val view: MatchDetailContract.View,
                           val repository: MatchDetailRespository
) : MatchDetailContract.Presenter, GenericApiResponseCallback<MatchDetail>{


    override fun loadMatchDetailData(matchId: String?, year: String?) {
        // Passes itself as the callback, so the result arrives later in onApiResponseSuccess or
        // onApiResponseFail.
        repository.loadMatchData(MatchDetailRequest(matchId, year), this)
    }

    override fun onApiResponseSuccess(response: MatchDetail) {
        view.onApiLoadMatchDetailSuccess(response)
    }

    override fun onApiResponseFail(error: String) {
        view.onApiLoadMatchDetailError(error)
    }

    internal fun prepareDataForUi(context: Context, data: MatchDetailData): MatchDetailData {
        // Reads the device's 12/24-hour clock setting so the formatted times follow the user's
        // preference.
        val is24Format = DateFormat.is24HourFormat(context)
        return UIUtilsManager.getMatchDetailDataForView(context, data, is24Format)
    }

    /**
     * Returns the currently active page, according the API current Page.
     */
    fun getApiActivePage(tabs: List<Pages>?): Int {
        // Scans every tab without stopping, so the last activated tab wins: isActivated [false,
        // true, true] gives 2, while no activated tab or a null list gives 0.
        var i = 0
        if (tabs != null) {
            var index = 0
            while (index < tabs.size) {
                if (tabs[index].isActivated) {
                    i = index
                }
                index++
            }
        }

        return i
    }

    fun isPageInCurrentTabs(page: Int, tabs: List<Pages>?): Boolean {
        var found = false
        if (tabs != null) {
            for (p in tabs) {
                if (p.id == page)
                    found = true
            }
        }
        return found
    }

    /**
     * For example, with tab ids [1, 2, 5], a request for 5 gives position 2, while a request for 6
     * falls back to the API's activated tab.
     */
    fun getActivePage(pageParams: Int, tabs: List<Pages>?): Int {
        var page = 0
        if (isPageInCurrentTabs(pageParams, tabs)) {
            page = getPagePosition(pageParams, tabs)
        } else {
            page = getApiActivePage(tabs)
        }

        return page
    }

    fun getPagePosition(page: Int, tabs: List<Pages>?): Int {
        // Returns 0 both when the id is on the first tab and when it is absent, which is why
        // getActivePage calls isPageInCurrentTabs first to tell the two cases apart.
        var position = 0
        if (tabs != null) {
            var index = 0
            while (index < tabs.size) {
                if (tabs[index].id == page) {
                    position = index
                }
                index++
            }
        }

        return position
    }
}
