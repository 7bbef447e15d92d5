/*
 * Contract between this screen and its presenter: the presenter starts loads, and the view
 * receives loading, empty, data and error updates.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views

import com.norvevik.besoccer.app.models.GenericItem

object SponsorsRssContract {

    interface Presenter {
        fun loadSponsors()
        fun loadSocialNetworks()
    }

    interface View {
        fun setRecyclerAdapter()

        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)

        fun onLoadDataSuccess(data: List<GenericItem>)
        fun onLoadDataError(error: String)
    }

}
