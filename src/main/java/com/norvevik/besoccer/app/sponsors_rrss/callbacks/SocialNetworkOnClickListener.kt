/*
 * Callback through which a list item reports a tap on a social network entry.
 */
package com.norvevik.besoccer.app.sponsors_rrss.callbacks

import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworks

interface SocialNetworkOnClickListener {
    fun onSocialNetworkClicked(socialNetworks: SocialNetworks)
}
