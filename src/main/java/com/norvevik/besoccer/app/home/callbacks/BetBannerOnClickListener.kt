/*
 * Reports a tap on a bet banner by passing the BetBanner item.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.BetBanner

interface BetBannerOnClickListener {
    fun onBetBannerClicked(betBanner: BetBanner)
}
