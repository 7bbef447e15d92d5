/*
 * Fetches a match's history through BadajozAPI and turns the response into one flat list of
 * display items for the historical screen. getMatchHistorical starts the request, transformApiData
 * builds the rows, and handleResponse or handleError forwards the outcome to the caller's
 * callback. Each subscription is added to the injected CompositeDisposable, whose owner decides
 * when it is disposed.
 */
package com.norvevik.besoccer.app.match_detail.historical.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalHeader
import com.norvevik.besoccer.app.models.match_detail.HistoricalLegend
import com.norvevik.besoccer.app.models.match_detail.HistoricalMatch
import com.norvevik.besoccer.app.models.match_detail.HistoricalMatchDouble
import com.norvevik.besoccer.app.models.match_detail.HistoricalRequest
import com.norvevik.besoccer.app.models.match_detail.MatchHistoricalWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.max

class MatchHistoricalRespositoryImpl(
    private val resourcesHelper: ResourcesHelper,
    private val badajozAPI: BadajozAPI,
    private val disposable: CompositeDisposable
) : MatchHistoricalRepository {

    //region Implementation MatchHistoricalRepository
    override fun getMatchHistorical(req: HistoricalRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The request runs on a new thread and its results are observed on the main thread;
        // because map comes after observeOn, transformApiData also runs on the main thread.
        disposable.add(
            badajozAPI.getMatchHistorical(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { transformApiData(it)}
                .subscribe(
                    {handleResponse(it, callback)},
                    {handleError(callback)}
                )
        )
    }
    //endregion

    //region Helpers
    private fun transformApiData(wrapper: MatchHistoricalWrapper): List<GenericItem> {
        //------------ Aprovecho para transformar la data para la vista ------------//
        val genericItems = mutableListOf<GenericItem>()

        //------------ Armo la data de historical ------------//
        val matchesLocal = wrapper.local?.matches
        val matchesVisitor = wrapper.visitor?.matches

        //------------ Recorro tantas filas como partidos tenga el equipo con más resultados ------------//
        val numlocal = matchesLocal?.size ?: 0
        val numVisitor = matchesVisitor?.size ?: 0
        // Both teams' lists are walked side by side for the length of the longer one: with 3 local
        // and 5 visitor matches, 5 rows are built and the last two carry a null local match.
        val maxPages = max(numlocal, numVisitor)

        for (x in 0 until maxPages) {
            var matchLocal: HistoricalMatch? = null
            var matchVisitor: HistoricalMatch? = null

            if (matchesLocal != null && x < numlocal) {
                matchLocal = matchesLocal[x]
            }

            if (matchesVisitor != null && x < numVisitor) {
                matchVisitor = matchesVisitor[x]
            }

            genericItems.add(HistoricalMatchDouble(matchLocal, matchVisitor))
        }

        //------------ Si tengo partidos en el historial, meto la cabecera al principio ------------//
        if (genericItems.isNotEmpty()) {
            // The header goes to index 0 and the legend after the rows, but only when at least one
            // row exists; in the example above, the list then holds 7 items.
            genericItems.add(0, HistoricalHeader(wrapper.local, wrapper.visitor))
            //------------ Le añado el adapter para luego ver la leyenda ------------//
            genericItems.add(HistoricalLegend())
        }

        //------------ Si tengo matches de 2 vs 2 los añado tb ------------//
        if (wrapper.matches != null && wrapper.matches!!.isNotEmpty()) {
            // The head-to-head block follows: a titled section header, then the summary only if
            // present, then every match in wrapper.matches. If neither team has matches but
            // wrapper.matches is non-empty, the list starts with this block and has no historical
            // header or legend.
            genericItems.add(GenericHeader(resourcesHelper.getString(R.string.h2h)))

            //------------ Si tengo summary lo paso a otro adapter ------------//
            wrapper.summary?.let { genericItems.add(it) }

            genericItems.addAll(wrapper.matches!!)
        }
        return genericItems
    }

    private fun handleResponse(genericItems: List<GenericItem>, callback: GenericApiResponseCallback<List<GenericItem>>) {
        callback.onApiResponseSuccess(genericItems)
    }

    private fun handleError(callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The throwable is ignored; the caller always receives the generic_error string instead.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }
    //endregion
}
