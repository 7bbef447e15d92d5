/*
 * Drives the promotions screen. It shows the loading indicator, requests promotions with a default
 * request, and acts as the repository's callback to hide loading and show either the list or the
 * empty view.
 */
package com.norvevik.besoccer.app.promotions.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.promotions.PromotionNewsRequest
import com.norvevik.besoccer.app.promotions.model.PromotionsRepository

class PromotionsPresenter(var view: PromotionsContract.View, var repository: PromotionsRepository) : PromotionsContract.Presenter, GenericApiResponseCallback<List<GenericItem>>{

    override fun loadPromotions() {
        view.showLoading(true)
        repository.loadPromotions(PromotionNewsRequest(), this)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        if (response.isNullOrEmpty()) {
            view.showEmptyView(true)
        } else {
            view.showEmptyView(false)
            view.setPromotionsLoaded(response)
        }
    }

    override fun onApiResponseFail(error: String) {
        // A failure looks the same to the user as an empty result, and the error message is not
        // shown.
        view.showLoading(false)
        view.showEmptyView(true)
    }
}
