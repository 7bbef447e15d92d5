/*
 * Loads menu options from BadajozAPI with RxJava and reports them to a GenericApiResponseCallback.
 * loadMenuOptions starts the request on a new thread and switches to the Android main thread. It
 * turns the MenuOptionWrapper into a GenericItem list and passes it to handleResponse, or hands
 * any error to handleError. Every subscription goes into the injected CompositeDisposable, so its
 * owner can cancel pending requests by clearing or disposing it.
 */
package com.norvevik.besoccer.app.more_menu.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionWrapper
import com.norvevik.besoccer.app.models.more_options.MenuOptionsRequest
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Model layer implementation to retrieve data from application menu options.
 */
class MenuRespositoryImpl(val resourcesHelper: ResourcesHelper,
                          val badajozAPI: BadajozAPI,
                          val disposable: CompositeDisposable) : MenuRepository {

    override fun loadMenuOptions(request: MenuOptionsRequest,
                                 callback: GenericApiResponseCallback<List<GenericItem>>) {
        // If the composite is already disposed, RxJava disposes the new subscription at once and
        // no callback fires. The map runs after observeOn, so the conversion happens on the main
        // thread, and an exception there reaches the error branch.
        disposable.add(
            badajozAPI.getMenuOptions(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { transformApiData(it) }
                .subscribe({ list ->
                    handleResponse(list, callback)
                }, { e ->
                    handleError(e, callback)
                })
        )
    }

    /**
     * Converter for the data.
     */
    private fun transformApiData(menuOptionWrapper: MenuOptionWrapper): List<GenericItem> {
        // A null or empty menuOptions yields an empty list rather than an error, so the success
        // callback still fires.
        val list: MutableList<GenericItem> = ArrayList()

        val menuOptions = menuOptionWrapper.menuOptions

        if (menuOptions != null && !menuOptions!!.isEmpty()) {
            list.addAll(menuOptions!!)
        }

        return list
    }

    // region callbacks

    /**
     * Internal success callback method.
     */
    private fun handleResponse(genericItems: List<GenericItem>,
                               callback: GenericApiResponseCallback<List<GenericItem>>) {
        // Runs on the main thread because of observeOn, so the callback may touch UI directly.
        callback.onApiResponseSuccess(genericItems)
    }

    /**
     * Internal error response method, reports a generic error message.
     */
    private fun handleError(throwable: Throwable,
                            callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The throwable's details are dropped: every failure, network or conversion, reaches the
        // callback as the same generic_error string.
        callback.onApiResponseFail(
                resourcesHelper.getString(R.string.generic_error))
    }
    //endregion
}
