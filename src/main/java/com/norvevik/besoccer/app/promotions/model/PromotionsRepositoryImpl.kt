/*
 * Fetches promotion news from the network API and delivers it to a callback as generic list items.
 * The call runs on a new thread and reports back on the Android main thread, and its subscription
 * goes into the caller's CompositeDisposable.
 */
package com.norvevik.besoccer.app.promotions.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.promotions.PromotionNewsRequest
import com.norvevik.besoccer.app.models.promotions.PromotionNewsWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PromotionsRepositoryImpl(var resourcesHelper: ResourcesHelper,
                               var badajozAPI: BadajozAPI,
                               var disposable: CompositeDisposable) : PromotionsRepository {
    override fun loadPromotions(req: PromotionNewsRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        val observable = badajozAPI.getPromotionNewsData(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        // Every error, whatever its cause, reaches the callback only as the generic error string.
        disposable.add(observable.map { transformApiData(it) }
                .subscribe({callback.onApiResponseSuccess(it)},
                        {callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))}))
    }

    /**
     * A null promotions field becomes an empty list rather than a failure; otherwise the
     * promotions are copied into a new list.
     */
    private fun transformApiData(wrapper: PromotionNewsWrapper): List<GenericItem> {
        return if (wrapper.promotions != null)
            ArrayList<GenericItem>(wrapper.promotions!!)
        else
            ArrayList()
    }
}
