/*
 * Binds one row of a player's global stats, comparing the player's value against the team's. The
 * row colours alternate by position, and the label comes from a string resource whose name is the
 * stat key. Both bars run from 0 to 100, and the padding depends on the cell type. Every property
 * is set on each bind, so a recycled row keeps nothing from its previous item.
 */
package com.norvevik.besoccer.app.player_detail.stats.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerGlobalStats

class PlayerStatsViewHolders(parentView: ViewGroup):
        BaseViewHolder(parentView,R.layout.player_global_stats_item){

    private val context = parentView.context

    override fun bind(item: GenericItem) {

        val player = item as PlayerGlobalStats
        // Even positions get the dark grey and odd ones the light grey, e.g. 0 dark, 1 light, 2
        // dark; RecyclerView's NO_POSITION (-1) gives -1 % 2 == -1 and so the light grey.
        val bgColor = if (adapterPosition % 2 == 0) R.color.gray_classification_dark else R.color.gray_classification_light
        itemView.findViewById<View>(R.id.player_stats_v_bg)
            .setBackgroundColor(ContextCompat.getColor(context,bgColor))
        // A key with no matching string resource gives identifier 0, which shows "-" instead of a
        // label.
        val key = ResourcesManager.getStringIdentifier(context, player.key)
        val stat = if (key!=0) context.resources.getString(key) else "-"
        itemView.findViewById<TextView>(R.id.global_stats_tv_stat)
            .text = stat
        // With max fixed at 100 the percentages map directly; a player_percent of 40 fills 40% of
        // the bar.
        itemView.findViewById<ProgressBar>(R.id.global_stats_pb_player).max = 100
        itemView.findViewById<ProgressBar>(R.id.global_stats_pb_player).progress =
            player.player_percent
        itemView.findViewById<ProgressBar>(R.id.global_stats_pb_team).max = 100
        itemView.findViewById<ProgressBar>(R.id.global_stats_pb_team).progress =
            player.team_percent
        // A null value on either side is shown as "-".
        val teamValue = player.team?.let {
            it
        } ?: "-"
        val playerValue = player.player?.let {
            it
        } ?: "-"
        itemView.findViewById<TextView>(R.id.global_stats_tv_player_value).text = playerValue
        itemView.findViewById<TextView>(R.id.global_stats_tv_team_value).text = teamValue
        applyCardEffect(player,itemView.findViewById(R.id.root_view))
        val topPadding = ResourcesManager.getPixels(1,3f)
        val bottomPadding = ResourcesManager.getPixels(1,0.2f)
        // Cell type 2 gets only bottom padding, using the larger value; every other type gets the
        // smaller padding at top and bottom. Both branches set padding, so a recycled view never
        // keeps the other type's spacing.
        if (player.cellType == 2) {
            itemView.findViewById<ConstraintLayout>(R.id.root_view)
                .setPadding(0,0,0,topPadding)
        }else{
            itemView.findViewById<ConstraintLayout>(R.id.root_view)
                .setPadding(0,bottomPadding,0,bottomPadding)
        }

    }



}
