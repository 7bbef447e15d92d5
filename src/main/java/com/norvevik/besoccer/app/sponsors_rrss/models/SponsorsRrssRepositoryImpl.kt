/*
 * Loads club sponsors or social networks from BadajozAPI and turns each response into a flat list
 * of GenericItem for the list screen. Each load fetches on a new thread and switches to the main
 * thread before mapping, so both the transform and the callback run on the main thread. Every
 * subscription goes into the shared CompositeDisposable, whose owner decides when it is cleared.
 * Any error, including one thrown while mapping, reaches the callback only as the generic error
 * string.
 */
package com.norvevik.besoccer.app.sponsors_rrss.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksRequest
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksWrapper
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsRequest
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SponsorsRrssRepositoryImpl(private val resourcesHelper: ResourcesHelper,
                                 private val badajozAPI: BadajozAPI,
                                 private val disposable: CompositeDisposable) : SponsorsRssRepository {

    /**
     * The result or the generic error is delivered through callback; nothing is returned.
     */
    override fun loadSponsors(req: SponsorsRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        disposable.add(
                badajozAPI.getClubSponsors(req)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(::transformSponsorsApiData)
                        .subscribe({ callback.onApiResponseSuccess(it) }, {
                            callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
                        })
        )
    }

    /**
     * Groups sponsors into sections by type and sets each cellType to 0 or 2. For types [1,1,2],
     * the output is header, A(0), B(2), header, C(2), so 2 marks the last cell of each section.
     */
    private fun transformSponsorsApiData(sponsorsWrapper: SponsorsWrapper): List<GenericItem> {

        val passedItems = mutableListOf<GenericItem>()
        // Copying the list does not copy the sponsors, so changing cellType on an element also
        // changes the object already added to passedItems. A null sponsors list gives an empty
        // result.
        val sponsorsApiList = ArrayList(sponsorsWrapper.sponsors ?: mutableListOf())

        if (sponsorsApiList.isNotEmpty()) {

            var currentPosition = -1

            for (position in 0 until sponsorsApiList.size) {

                val item = sponsorsApiList[position]
                val sponsorApiType = item.type


                // Runs for the first item and whenever type differs from the previous item, so
                // only consecutive equal types share a header.
                if (currentPosition == -1 || currentPosition != sponsorApiType) {
                    passedItems.add(GenericHeader(item.section))
                    // The cell before a new section header closes the previous section
                    if (position - 1 >= 0)
                        // This item is already in passedItems, and because it is the same object,
                        // the later change still shows.
                        sponsorsApiList[position - 1].cellType = 2

                    currentPosition = sponsorApiType
                }

                // sponsors is non-null here because the copied list was not empty.
                if (position == sponsorsWrapper.sponsors!!.size - 1) {
                    item.cellType = 2
                } else {
                    item.cellType = 0
                }

                passedItems.add(item)
            }
        }

        return passedItems
    }

    override fun loadSocialNetworks(req: SocialNetworksRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {
        disposable.add(
                badajozAPI.getSocialNetworks(req)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(::transformSocialNetworksApiData)
                        .subscribe({ callback.onApiResponseSuccess(it) }, {
                            callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
                        })
        )
    }

    /**
     * A null wrapper gives an empty list, while a null socialNetworksList throws and ends up in
     * onApiResponseFail.
     */
    private fun transformSocialNetworksApiData(socialNetworks: SocialNetworksWrapper?): List<GenericItem> {

        return if (socialNetworks != null) {
            ArrayList<GenericItem>(socialNetworks.socialNetworksList!!)
        } else {
            ArrayList()
        }
    }
}
