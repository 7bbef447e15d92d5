/*
 * Asks the repository for one player's detail and turns the answer into the header data and two
 * lists for the view's pager. loadPlayerDetail shows the loading state and passes the presenter
 * itself as the callback, so the repository later calls either onApiResponseSuccess or
 * onApiResponseFail, and both hide loading first. The career list and the stats list are each
 * built only when their source list is non-empty.
 */
package com.norvevik.besoccer.app.player_detail.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericFooter
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerCarrer
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailRequest
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailWrapper
import com.norvevik.besoccer.app.player_detail.models.PlayerDetailRepository

class PlayerDetailPresenter(private val view: PlayerDetailContract.View, private val repository: PlayerDetailRepository) : PlayerDetailContract.Presenter, GenericApiResponseCallback<PlayerDetailWrapper> {

    override fun loadPlayerDetail(playerId: String?) {
        view.showLoading(true)
        repository.loadPlayerDetail(PlayerDetailRequest(playerId), this)
    }

    override fun onApiResponseSuccess(response: PlayerDetailWrapper) {
        view.showLoading(false)

        // Bind the header
        response.info?.let {
            view.bindPlayerHeader(it)
        }

        // Prepare career list, with the total stats as the last item
        val careerList: MutableList<GenericItem> = ArrayList()
        val career = response.career
        // A null or empty career leaves careerList empty, and it is still passed to the view; the
        // total stats row is only appended after at least one career entry.
        if (career != null && career.isNotEmpty()) {
            careerList.add(GenericHeader()) // We add empty header

            careerList.addAll(career)
            // Add the last item
            response.total_stats?.let {
                // The total stats object is relabelled in place so it can share the career list
                // while being marked as the global row.
                it.typeItem = PlayerCarrer.TYPE.GLOBAL
                careerList.add(it)

            }
        }
        val statsList: MutableList<GenericItem> = ArrayList()
        val globalStats = response.global_stats
        if (globalStats != null && globalStats.isNotEmpty()) {
            // The stats header carries the season from info, which is null when info is missing.
            statsList.add(GenericHeader(response.info?.season))
            // Reset the cell type of the last stats item
            globalStats.last().cellType = 0
            statsList.addAll(globalStats)
            statsList.add(GenericFooter())
        }

        // Both lists are always passed, either of them possibly empty.
        view.bindViewPager(careerList, statsList)
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.onLoadDataError(error)
    }
}
