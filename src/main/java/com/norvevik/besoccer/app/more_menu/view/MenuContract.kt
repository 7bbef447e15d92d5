/*
 * Defines the calls between the more-menu screen and its presenter: the presenter loads options,
 * and the view shows loading, data, emptiness or errors.
 */
package com.norvevik.besoccer.app.more_menu.view

import com.norvevik.besoccer.app.models.GenericItem

object MenuContract {

    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setRecyclerAdapter()
        fun setMenuData(data: List<GenericItem>)
        fun onLoadMenuOptionsFailed(error: String)
    }

    interface Presenter {
        fun loadMenuOptions()
    }
}
