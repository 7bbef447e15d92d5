package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A post from the club's social networks. type is a Constants.SOCIAL_NETWORKS value and
 * mediaType a Constants.SOCIAL_POST one (0 = text only).
 */
class SocialPost : GenericItem() {

    var text: String? = null
    var date: String? = null
    var img: String? = null
    var url: String? = null
    var type: Int? = null
    var mediaType: Int? = null
}
