/*
 * Mediates between the sponsors and social-network screen and the repository. The presenter passes
 * itself as the callback for both loads, so either request ends in the same two methods. Each load
 * shows the progress indicator; success hides it along with the empty view and hands the items to
 * the view, while failure hides the indicator, shows the empty view and forwards the error text.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksRequest
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsRequest
import com.norvevik.besoccer.app.sponsors_rrss.models.SponsorsRssRepository

class SponsorRrssPresenter(private val view: SponsorsRssContract.View,
                           private val repository: SponsorsRssRepository) : SponsorsRssContract.Presenter, GenericApiResponseCallback<List<GenericItem>> {

    override fun loadSponsors() {
        view.showLoading(true)
        repository.loadSponsors(SponsorsRequest(), this@SponsorRrssPresenter)
    }

    override fun loadSocialNetworks() {
        view.showLoading(true)
        repository.loadSocialNetworks(SocialNetworksRequest(), this@SponsorRrssPresenter)
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        view.showEmptyView(false)
        view.onLoadDataSuccess(response)
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onLoadDataError(error)
    }
}
