/*
 * Fills the career totals row. bind casts the item to PlayerCarrer and writes games played,
 * minutes, goals, yellow cards and red cards into five TextViews, showing "-" wherever a value is
 * null. Unlike PlayerCarrerViewHolder, it sets no season, team, shield or alternating background.
 */
package com.norvevik.besoccer.app.player_detail.carrer.adpaters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerCarrer

class PlayerCarrerTotalViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.player_carrer_total_item) {

    private var context: Context?=null

    override fun bind(item: GenericItem) {
        // The cast throws for anything but a PlayerCarrer; only PlayerCarrerTotalAdapterDelegate
        // creates this holder, and it passes GLOBAL PlayerCarrer items only.
        val item = item as PlayerCarrer

        // A null games_played shows "-" rather than an empty cell; the same rule applies to each
        // field below.
        val text_pj = if (item.games_played != null) item.games_played else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_pj).text = text_pj

        val text_min = if (item.minutes_played != null) item.minutes_played else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_min).text = text_min

        val text_goals = if (item.goals != null) item.goals else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_goal).text = text_goals

        val text_yellow = if (item.yellow_cards != null) item.yellow_cards else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_ta).text = text_yellow

        val text_red = if (item.red_cards != null) item.red_cards else "-"
        // Views are looked up by id on every bind rather than cached in the holder.
        itemView.findViewById<TextView>(R.id.player_carrer_tv_tr).text = text_red

    }

}
