/*
 * Defines the view and presenter roles of the promotions screen; the fragment implements View and
 * the presenter implements Presenter.
 */
package com.norvevik.besoccer.app.promotions.view

import com.norvevik.besoccer.app.models.GenericItem

object PromotionsContract {
    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setPromotionsLoaded(data: List<GenericItem>)
        fun setRecyclerAdapter()
    }

    interface Presenter {
        fun loadPromotions()
    }
}
