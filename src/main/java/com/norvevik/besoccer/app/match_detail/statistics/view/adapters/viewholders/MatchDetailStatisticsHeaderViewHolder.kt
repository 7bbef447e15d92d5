/*
 * Fills the header row of the statistics list with the two team badges, handing each URL from the
 * StatisticsHeader and its ImageView to RFImageLoader along with the parent's context.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsHeader

class MatchDetailStatisticsHeaderViewHolder(parentView: ViewGroup) :
    BaseViewHolder(
        parentView,
        R.layout.matchdetail_statitistic_header_item
    ) {

    private val context: Context = parentView.context
    /**
     * One loader per view holder, reused by every bind for both badges.
     */
    private val imageLoader: RFImageLoader = RFImageLoader()

    /* Bind data to card item */
    override fun bind(item: GenericItem) {
        // Casts and smart-casts item; any other GenericItem type throws a ClassCastException here.
        item as StatisticsHeader

        // Get home team badge
        this.imageLoader.displayImage(
            this.context, item.getHomeTeamImageUrl(),
            this.itemView.findViewById<ImageView>(R.id.statisticHeaderImageViewHomeTeam)
        )

        // Get visitor team badge
        this.imageLoader.displayImage(
            this.context, item.getVisitorTeamImageUrl(),
            this.itemView.findViewById<ImageView>(R.id.statisticHeaderImageViewVisitorTeam)
        )
    }
}
