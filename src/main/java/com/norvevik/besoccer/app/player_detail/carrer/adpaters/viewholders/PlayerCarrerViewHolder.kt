/*
 * Draws one PLAYER career row. It casts the item to PlayerCarrer and colours the background light
 * or dark by adapter position. It then shows the season, the team shield through RFImageLoader and
 * the team name, followed by the same five stat cells as the totals row. Text fields fall back to
 * an empty string when null, and stat fields fall back to "-". The context taken from the parent
 * view at construction is used for both the colour lookup and the image load.
 */
package com.norvevik.besoccer.app.player_detail.carrer.adpaters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerCarrer

class PlayerCarrerViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.player_carrer_item) {

    /**
     * The context is captured once from the parent, so it stays the same across rebinds of this
     * holder.
     */
    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        val item = item as PlayerCarrer

        // Even positions are light and odd positions are dark, so positions 0, 1, 2 give light,
        // dark, light. The position counts header and totals rows too, so the stripes follow
        // adapter order, not career rows alone. If adapterPosition is -1 (no position), -1 % 2 is
        // -1 rather than 0, so the row takes the dark colour.
        val bgResource = if (adapterPosition % 2 == 0) R.color.gray_classification_light else R.color.gray_classification_dark
        itemView.findViewById<View>(R.id.player_carrer_v_bg).setBackgroundColor(ContextCompat.getColor(context, bgResource))

        // A null season or team name shows as blank, while the stat cells below show "-" instead.
        val text_season = if (item.season != null) item.season else ""
        itemView.findViewById<TextView>(R.id.player_carrer_tv_season).text = text_season

        // A new RFImageLoader is created on every bind, and nofoto_shield is passed in the options
        // alongside the shield value.
        val imageLoader = RFImageLoader()
        imageLoader.displayImage(context, item.team_shield, itemView.findViewById<ImageView>(R.id.player_carrer_iv_shield), RFDisplayImageOptions(R.drawable.nofoto_shield))

        val text_team = if (item.team_name != null) item.team_name else ""
        itemView.findViewById<TextView>(R.id.player_carrer_tv_team).text = text_team

        // The stat fields use the same null-to-"-" rule as PlayerCarrerTotalViewHolder, so both
        // layouts need these five TextView ids.
        val text_pj = if (item.games_played != null) item.games_played else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_pj).text = text_pj

        val text_min = if (item.minutes_played != null) item.minutes_played else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_min).text = text_min

        val text_goals = if (item.goals != null) item.goals else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_goal).text = text_goals

        val text_yellow = if (item.yellow_cards != null) item.yellow_cards else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_ta).text = text_yellow

        val text_red = if (item.red_cards != null) item.red_cards else "-"
        itemView.findViewById<TextView>(R.id.player_carrer_tv_tr).text = text_red

    }

}
