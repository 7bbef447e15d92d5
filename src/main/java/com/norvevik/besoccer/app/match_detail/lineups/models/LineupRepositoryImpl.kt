/*
 * Fetches a match's lineups from BadajozAPI and turns the response into a flat list of display
 * items for a recycler. The request runs on a new thread, and the result is delivered on the
 * Android main thread. The subscription goes into the shared CompositeDisposable, so clearing that
 * container drops a pending result. The list holds a LineupField for the starters, then, if any
 * bench rows exist, a GenericHeader and one PlayerLineupDouble per row that pairs local and
 * visitor players.
 */
package com.norvevik.besoccer.app.match_detail.lineups.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupField
import com.norvevik.besoccer.app.models.lineups.LineupRequest
import com.norvevik.besoccer.app.models.lineups.LineupsTeams
import com.norvevik.besoccer.app.models.lineups.LineupsWrapper
import com.norvevik.besoccer.app.models.lineups.PlayerLineupDouble
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LineupRepositoryImpl(private val resourcesHelper: ResourcesHelper,
                           private val badajozAPI: BadajozAPI,
                           private val disposable: CompositeDisposable): LineupRepository {


    override fun getMatchLineups(req: LineupRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // Because map comes after observeOn, prepareDataForRecycler runs on the main thread, and
        // any exception it throws goes to handleError like an API error.
        disposable.add(badajozAPI.getMatchLineups(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map {lineupsWrapper -> prepareDataForRecycler(lineupsWrapper)}
            .subscribe({genericItems ->
                handleResponse(genericItems, callback)},
                {handleError(callback)}))
    }

    private fun handleResponse(genericItems:List<GenericItem>,
                               callback: GenericApiResponseCallback<List<GenericItem>>) {
        callback.onApiResponseSuccess(genericItems)
    }

    private fun handleError(callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The throwable is dropped, so the callback only receives the localized generic error
        // text, never the cause.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }


    /**
     * Each section is left out when its source is null, so a wrapper with neither lineups nor
     * bench gives an empty list.
     */
    private fun prepareDataForRecycler(lineupsWrapper: LineupsWrapper): List<GenericItem> {
        val list = ArrayList<GenericItem>()

        val lineups = lineupsWrapper.lineups
        if(lineups != null) {
           list.add(LineupField(lineups))
        }

        val bench = lineupsWrapper.bench

        if(bench != null) {
            val listItemDouble = getListItemDouble(bench)
            // The header is added only when at least one bench row was built, so no header appears
            // over an empty bench.
            if (listItemDouble.size > 0) {
                list.add(GenericHeader())
                list.addAll(listItemDouble)
            }
        }
        return list
    }


    /**
     * Changes its argument: a null side list is replaced by an empty one, and both lists are
     * sorted in place. The row count is the longer side's size; for example, 7 local and 5 visitor
     * substitutes give 7 rows, and rows 5 and 6 carry only a local player.
     */
    fun getListItemDouble(lineupsPlayers: LineupsTeams): List<GenericItem> {
        val list = ArrayList<GenericItem>()
        if(lineupsPlayers.local == null) {
            lineupsPlayers.local = ArrayList()
        }
        if(lineupsPlayers.visitor == null) {
            lineupsPlayers.visitor = ArrayList()
        }

        val count = if((lineupsPlayers.local!!.size) >= (lineupsPlayers.visitor!!.size)) {
            lineupsPlayers.local!!.size
        } else {
            lineupsPlayers.visitor!!.size
        }

        lineupsPlayers.local!!.sort()
        lineupsPlayers.visitor!!.sort()

        if(count > 0) {
            for(i in 0 until count) {
                val pld = PlayerLineupDouble()
                if(lineupsPlayers.local!!.size > i) {
                    pld.localPlayer = lineupsPlayers.local!![i]

                }
                if(lineupsPlayers.visitor!!.size > i) {
                        pld.visitorPlayer = lineupsPlayers.visitor!![i]
                }

                    // A row is added only when its isNull() returns false.
                    if(!pld.isNull()){
                        list.add(pld)
                    }

            }
        }

        return list
    }
}
