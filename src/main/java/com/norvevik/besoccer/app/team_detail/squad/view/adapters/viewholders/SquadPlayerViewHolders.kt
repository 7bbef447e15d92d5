/*
 * Binds one Squad player into a grid cell: avatar, flag, display name, shirt number, card counts
 * and goal count, plus a tap that reports the player to a PlayerOnClickListener. Each optional
 * view is set explicitly in both branches because holders are reused for other players and would
 * otherwise keep the earlier player's state. When the listener is null, taps do nothing.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Squad
import com.norvevik.besoccer.app.team_detail.callbacks.PlayerOnClickListener

import de.hdodenhof.circleimageview.CircleImageView

class SquadPlayerViewHolders(parentView: ViewGroup, private val playerOnClickListener: PlayerOnClickListener?) : BaseViewHolder(parentView, R.layout.player_team_item) {

    /**
     * parentView is a plain constructor parameter, not a property, so its context is kept here for
     * the image loads in bind.
     */
    private val context: Context

    init {
        context = parentView.context
    }

    override fun bind(item: GenericItem) {
        val player = item as Squad
        // image is used unless it is null or empty; otherwise avatar is used. For example, an
        // empty image with a non-null avatar loads the avatar, and a null avatar falls through to
        // the placeholder below.
        val avatar: String?
        if (player.image != null) {
            if (!player.image.equals("", ignoreCase = true)) {
                avatar = player.image
            } else {
                avatar = player.avatar
            }
        } else {
            avatar = player.avatar
        }
        if (avatar != null) {
            RFImageLoader().displayImage(context, avatar, itemView.findViewById<CircleImageView>(R.id.player_team_iv_avatar), RFDisplayImageOptions(R.drawable.nofoto_equipo_plantilla))
        } else {
            itemView.findViewById<CircleImageView>(R.id.player_team_iv_avatar).setImageResource(R.drawable.nofoto_equipo_plantilla)
        }
        // The flag is hidden with INVISIBLE rather than GONE, so its space in the cell stays
        // reserved. The shirt number below is hidden the same way.
        if (player.flag != null && !player.flag.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(context, player.flag, itemView.findViewById<ImageView>(R.id.player_team_iv_flag))
            itemView.findViewById<ImageView>(R.id.player_team_iv_flag).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.player_team_iv_flag).visibility = View.INVISIBLE
        }
        // nick takes priority over name, with the same null-or-empty fallback as the avatar.
        val name: String?
        if (player.nick != null) {
            if (!player.nick.equals("", ignoreCase = true)) {
                name = player.nick
            } else {
                name = player.name
            }
        } else {
            name = player.name
        }
        itemView.findViewById<TextView>(R.id.player_team_tv_name).text = name
        if (player.squadNumber != null) {
            if (!player.squadNumber!!.equals("", ignoreCase = true)) {
                itemView.findViewById<TextView>(R.id.player_team_tv_number).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.player_team_tv_number).text = player.squadNumber
            } else {
                itemView.findViewById<TextView>(R.id.player_team_tv_number).visibility = View.INVISIBLE
            }
        } else {
            itemView.findViewById<TextView>(R.id.player_team_tv_number).visibility = View.INVISIBLE
        }
        // A count of zero or below collapses its view with GONE. For example, 2 yellow cards shows
        // the text 2, while 0 removes the view from the layout.
        if (player.ycards > 0) {
            itemView.findViewById<TextView>(R.id.player_team_tv_yellow_card).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.player_team_tv_yellow_card).text = player.ycards.toString()
        } else {
            itemView.findViewById<TextView>(R.id.player_team_tv_yellow_card).visibility = View.GONE
        }
        if (player.rcards > 0) {
            itemView.findViewById<TextView>(R.id.player_team_tv_red_card).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.player_team_tv_red_card).text = player.rcards.toString()
        } else {
            itemView.findViewById<TextView>(R.id.player_team_tv_red_card).visibility = View.GONE
        }
        // The goal icon and its count are toggled together, so the icon never shows without a
        // number.
        if (player.goals > 0) {
            itemView.findViewById<ImageView>(R.id.player_team_iv_goal).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.player_team_tv_num_goals).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.player_team_tv_num_goals).text = player.goals.toString()
        } else {
            itemView.findViewById<ImageView>(R.id.player_team_iv_goal).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.player_team_tv_num_goals).visibility = View.GONE
        }
        // The listener is replaced on every bind, so a tap refers to the player currently shown
        // rather than one from an earlier bind of this holder.
        itemView.findViewById<RelativeLayout>(R.id.player_team_rl_cell).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A tap is forwarded only when a listener was supplied and the player's has-detail
                // flag is true. The avatar view is passed along with the player.
                if (playerOnClickListener != null && player.isHas_detail()!!) {
                    playerOnClickListener.onPlayerClicked(player, itemView.findViewById<CircleImageView>(R.id.player_team_iv_avatar))
                }
            }
        })
    }

}
