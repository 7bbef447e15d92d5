/*
 * Feed item that copies the social post and social network lists from a HomeConstructor when
 * created, and either list may be null.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class SocialContent(homeConstructor: HomeConstructor) : GenericItem() {
    var social: List<SocialPost>? = null
    var socialNetworks: List<SocialNetwork>? = null

    init {
        social = homeConstructor.social
        socialNetworks = homeConstructor.socialNetworks
    }
}
