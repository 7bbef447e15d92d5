/*
 * Loads menu options for the view. It shows the progress bar and requests options from the
 * repository, passing itself as the callback. It then hides the progress bar and shows either the
 * items, the empty view, or the empty view plus an error message.
 */
package com.norvevik.besoccer.app.more_menu.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionsRequest
import com.norvevik.besoccer.app.more_menu.model.MenuRepository

class MenuPresenter(private val view: MenuContract.View, private val repository: MenuRepository) : MenuContract.Presenter,
    GenericApiResponseCallback<List<GenericItem>> {

    override fun loadMenuOptions() {
        view.showLoading(true)
        repository.loadMenuOptions(MenuOptionsRequest(), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)

        // An empty list is never passed to the view; only the empty view is shown.
        if (response.isNotEmpty()) {
            view.showEmptyView(false)
            view.setMenuData(response)

        } else {
            view.showEmptyView(true)
        }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)

        view.onLoadMenuOptionsFailed(error)
    }
}
