/*
 * Both loads in this repository contract are asynchronous and report their result, a list of
 * GenericItem, through the callback they are given.
 */
package com.norvevik.besoccer.app.sponsors_rrss.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksRequest
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsRequest

interface SponsorsRssRepository {

    fun loadSponsors(req: SponsorsRequest, callback: GenericApiResponseCallback<List<GenericItem>>)

    fun loadSocialNetworks(req: SocialNetworksRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
}
