/*
 * Fetches associations from the API on a background thread, turns the response wrapper into a
 * plain list and reports the outcome to the callback on the main thread. Each subscription is
 * added to the shared CompositeDisposable, so whoever owns it can cancel pending requests. Only a
 * non-empty list counts as success; empty results and errors both go to onApiResponseFail.
 */
package com.norvevik.besoccer.app.associations.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.AssociationsRequest
import com.norvevik.besoccer.app.models.associations.AssociationsWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AssociationsRepositoryImpl(val resourcesHelper: ResourcesHelper,
                                 val badajozAPI: BadajozAPI,
                                 val disposable: CompositeDisposable) : AssociationsRepository {

    override fun loadAssociations(request: AssociationsRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // Each call uses a new thread for the network work. Because map comes after observeOn, the
        // list copy in transformApiData also runs on the Android main thread, as do the callbacks.
        val single: Single<AssociationsWrapper> = badajozAPI.getAssociations(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        disposable.add(
                single
                        .map { associationsWrapper ->
                            transformApiData(associationsWrapper)
                        }
                        .subscribe(
                                { genericList ->
                                    handleResponse(genericList, callback)
                                },
                                { error ->
                                    handleError(error, callback)
                                }
                        )
        )
    }

    private fun handleResponse(genericItems: List<GenericItem>, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // An empty list is reported as a failure with an empty message, unlike the localized
        // generic error that handleError sends.
        if (genericItems != null && !genericItems.isEmpty()) callback.onApiResponseSuccess(genericItems)
        else callback.onApiResponseFail("")
    }

    private fun handleError(throwable: Throwable, callback: GenericApiResponseCallback<List<GenericItem>>) {
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }

    private fun transformApiData(associationsWrapper: AssociationsWrapper): List<GenericItem> {
        // Null or empty associations become an empty list; any other value is copied into a new
        // ArrayList.
        return if (associationsWrapper.associations.isNullOrEmpty()) ArrayList()
        else ArrayList(associationsWrapper.associations!!)
    }
}
