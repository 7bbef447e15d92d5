/*
 * Fetches a match's statistics and turns them into display rows for a list. The API stream is
 * subscribed on a new thread and observed on the main thread, so transformApiData, the cell-type
 * marking and the callback all run on the main thread. transformApiData builds the rows, and
 * handleResponse then marks which row is last before it passes the list on. Failures yield a
 * generic localized message, and subscriptions go into the shared CompositeDisposable.
 */
package com.norvevik.besoccer.app.match_detail.statistics.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsRequest
import com.norvevik.besoccer.app.models.match_detail.StatisticsUIModel
import com.norvevik.besoccer.app.models.match_detail.StatisticsWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MatchStatisticsRepositoryImpl(val resourcesHelper: ResourcesHelper,
                                    val badajozAPI: BadajozAPI,
                                    val disposable: CompositeDisposable) : MatchStatisticsRepository {

    override fun getMatchStatistics( req: StatisticsRequest, callback : GenericApiResponseCallback<List<GenericItem>>) {
        val matchRequest = badajozAPI.getStatistics( req)

        // Adding to the shared CompositeDisposable lets its owner cancel an in-flight request; if
        // the composite was already disposed, RxJava disposes this new subscription at once.
        disposable.add(matchRequest
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> transformApiData(response) }
                .subscribe( { response -> handleResponse(response, callback) },
                        { error -> handleError(error, callback) }) )

    }

    /**
     * Returns an empty list when the wrapper or its stats are null. Otherwise it appends at most
     * twelve rows in fixed order, possession first and red cards last. Each row pairs the raw
     * counts with their display text and a localized title; for example, local pos 55 and visitor
     * pos 45 give the texts "55%" and "45%".
     */
    private fun transformApiData( statisticsWrapper: StatisticsWrapper?) : List<GenericItem> {
        val result = arrayListOf<GenericItem>()
        if (statisticsWrapper != null) {
            statisticsWrapper.stats?.let {
                // Either side may be null. A null count is unequal to 0, so a null side makes
                // every row's check below pass.
                val local = it.local
                val visitor = it.visitor

                // A stat row is skipped only when both teams report zero
                if (local?.pos != 0 || visitor?.pos != 0) {
                    result.add(setUIModel(local?.pos, visitor?.pos, local?.pos.toString() + "%",
                        visitor?.pos.toString() + "%",
                        resourcesHelper.getString(R.string.extradata_pos)))
                }
                // From here on, values are shown as plain numbers; only possession carries a
                // percent suffix.
                if (local?.sot != 0 || visitor?.sot != 0) {
                    result.add(setUIModel(local?.sot, visitor?.sot, local?.sot.toString(),
                        visitor?.sot.toString(),
                        resourcesHelper.getString(R.string.extradata_sot)))
                }
                if (local?.son != 0 || visitor?.son != 0) {
                    result.add(setUIModel(local?.son, visitor?.son, local?.son.toString(),
                        visitor?.son.toString(),
                        resourcesHelper.getString(R.string.extradata_son)))
                }
                if (local?.soff != 0 || visitor?.soff != 0) {
                    result.add(setUIModel(local?.soff, visitor?.soff, local?.soff.toString(),
                        visitor?.soff.toString(),
                        resourcesHelper.getString(R.string.extradata_soff)))
                }
                if (local?.rej != 0 || visitor?.rej != 0) {
                    result.add(setUIModel(local?.rej, visitor?.rej, local?.rej.toString(),
                        visitor?.rej.toString(),
                        resourcesHelper.getString(R.string.extradata_rej)))
                }
                if (local?.frk != 0 || visitor?.frk != 0) {
                    result.add(setUIModel(local?.frk, visitor?.frk, local?.frk.toString(),
                        visitor?.frk.toString(),
                        resourcesHelper.getString(R.string.extradata_frk)))
                }
                if (local?.cor != 0 || visitor?.cor != 0) {
                    result.add(setUIModel(local?.cor, visitor?.cor, local?.cor.toString(),
                        visitor?.cor.toString(),
                        resourcesHelper.getString(R.string.extradata_cor)))
                }
                if (local?.off != 0 || visitor?.off != 0) {
                    result.add(setUIModel(local?.off, visitor?.off, local?.off.toString(),
                        visitor?.off.toString(),
                        resourcesHelper.getString(R.string.extradata_off)))
                }
                if (local?.blk != 0 || visitor?.blk != 0) {
                    result.add(setUIModel(local?.blk, visitor?.blk, local?.blk.toString(),
                        visitor?.blk.toString(),
                        resourcesHelper.getString(R.string.extradata_blk)))
                }
                if (local?.fou != 0 || visitor?.fou != 0) {
                    result.add(setUIModel(local?.fou, visitor?.fou, local?.fou.toString(),
                        visitor?.fou.toString(),
                        resourcesHelper.getString(R.string.extradata_fou)))
                }
                if (local?.yc != 0 || visitor?.yc != 0) {
                    result.add(setUIModel(local?.yc, visitor?.yc, local?.yc.toString(),
                        visitor?.yc.toString(),
                        resourcesHelper.getString(R.string.extradata_yc)))
                }
                if (local?.rc != 0 || visitor?.rc != 0) {
                    result.add(setUIModel(local?.rc, visitor?.rc, local?.rc.toString(),
                        visitor?.rc.toString(),
                        resourcesHelper.getString(R.string.extradata_rc)))
                }
            }
        }
        return  result
    }

    /**
     * Mutates the items in place, so callers see the change through the same list. With three rows
     * the types become 0, 0, 2, and an empty list leaves the loop with no work.
     */
    private fun defineStatisticListSections(list: List<GenericItem>) {
        for (x in list.indices) {
            val item = list[x]
            // The last item (or a single item) gets cell type 2, the rest 0
            if (list.size == 1 || x == list.size - 1) {
                item.cellType = 2
            } else {
                item.cellType = 0
            }
        }
    }

    /**
     * Only wraps its arguments into a StatisticsUIModel. The numeric counts and their shown text
     * are passed separately so they can differ, as with the percent sign on possession.
     */
    private fun setUIModel(localStats: Int?, visitorStats: Int?, homeStatsValue: String?,
                           visitorStatsValue: String?, title: String): StatisticsUIModel {


        return StatisticsUIModel(localStats, visitorStats, homeStatsValue, visitorStatsValue,
                 title)
    }

    private fun handleResponse(genericItems: List<GenericItem> , callback: GenericApiResponseCallback<List<GenericItem>>) {
        // Marking must happen before the callback, since the receiver gets this same list object
        // and would otherwise see cell types not yet assigned by this step.
        defineStatisticListSections(genericItems)
        callback.onApiResponseSuccess(genericItems)
    }

    private fun handleError(error: Throwable , callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The throwable is dropped. Every failure, including one thrown while transforming the
        // data in map, reaches the caller as the same generic error text.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }

}
