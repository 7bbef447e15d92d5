/*
 * Shows the season heading above a player's stats rows by casting the item to a header and
 * formatting its title into the season label.
 */
package com.norvevik.besoccer.app.player_detail.stats.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class PlayerStatsHeaderViewHolder(parentView: ViewGroup): BaseViewHolder(parentView,R.layout.player_global_stats_header_item) {

    private val context = parentView.context

    override fun bind(item: GenericItem) {
        val header = item as GenericHeader
        // A null title leaves the label empty rather than formatting the season string; the item
        // must be a GenericHeader or the cast above throws.
        val season = header.title?.let { context.resources.getString(R.string.player_stats_season, it) } ?: ""
        itemView.findViewById<TextView>(R.id.player_stats_tv_season)
                .text = season
    }


}
