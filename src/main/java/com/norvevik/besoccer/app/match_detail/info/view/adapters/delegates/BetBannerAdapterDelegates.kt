/*
 * Renders BetBanner rows in the info list. isForViewType claims only items that are BetBanner, and
 * onCreateViewHolder builds a holder wired to the listener given at construction. onBindViewHolder
 * then hands the banner to that holder.
 */
package com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.match_detail.info.view.adapters.viewholders.BetBannerViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.BetBanner

/**
 * Every holder this delegate creates gets this same listener, and InfoFragment passes itself here.
 */
class BetBannerAdapterDelegates(private val bannerOnClickListener: BetBannerOnClickListener) :
    BaseAdapterDelegate<BetBanner, BetBannerViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
        item is BetBanner

    override fun onCreateViewHolder(parent: ViewGroup): BetBannerViewHolder =
        BetBannerViewHolder(parent, bannerOnClickListener)

    /**
     * Payloads are ignored, so partial updates still rebind the whole banner.
     */
    override fun onBindViewHolder(
        item: BetBanner,
        viewHolder: BetBannerViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

}
