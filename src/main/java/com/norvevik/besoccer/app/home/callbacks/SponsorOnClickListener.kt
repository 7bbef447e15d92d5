/*
 * Reports a sponsor tap by passing the Sponsor item that was tapped.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.Sponsor

interface SponsorOnClickListener {
    fun onSponsorOnClick(sponsor: Sponsor)
}
