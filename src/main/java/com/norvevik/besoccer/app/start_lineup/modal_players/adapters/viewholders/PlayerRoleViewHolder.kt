/*
 * Draws one selectable player cell: bind dims disabled players, attaches a tap handler, loads the
 * avatar and sets the name. A tap on an enabled player is reported as a selection and a tap on a
 * disabled player as an unselection. The listener therefore decides what each change of state
 * means, and a null listener makes taps do nothing.
 */
package com.norvevik.besoccer.app.start_lineup.modal_players.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.start_lineup.callbacks.SelectPlayerOnClickListener

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The listener is nullable, although PlayerRoleGridAdapterDelegate always supplies a non-null one.
 */
class PlayerRoleViewHolder(parentView: ViewGroup, val selectPlayerOnClickListener: SelectPlayerOnClickListener?): BaseViewHolder(parentView, R.layout.player_role_item) {

    /**
     * This context is taken from the parent and used only by the image loader.
     */
    val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        val currentItem = item as LineupPlayers

        // Both branches set alpha explicitly because a recycled cell keeps the alpha of the item
        // it showed before. For example, an enabled item bound after a disabled one must go back
        // from 0.6 to 1.
        if (currentItem.isDisablePlayer) {
            itemView.findViewById<RelativeLayout>(R.id.player_role_cell).alpha = 0.6f
        } else {
            itemView.findViewById<RelativeLayout>(R.id.player_role_cell).alpha = 1f
        }

        // Each bind replaces the previous listener, so the closure always acts on the item bound
        // last and not on one from an earlier recycle.
        itemView.findViewById<RelativeLayout>(R.id.player_role_cell).setOnClickListener {
            if (selectPlayerOnClickListener == null) {
                return@setOnClickListener
            }

            // The disabled flag is read from the captured item at the moment of the tap, not at
            // bind time.
            if (currentItem.isDisablePlayer) {
                selectPlayerOnClickListener.onPlayerRoleUnSelected(currentItem)
            } else {
                selectPlayerOnClickListener.onPlayerRoleSelected(currentItem)
            }
        }

        // With a null image the avatar shows the default photo; a null nick clears the name.
        if(currentItem.player_img != null){
            // The nofoto_player drawable is passed as the loader's display option for this image.
            RFImageLoader().displayImage(context,
                    currentItem.player_img,
                    itemView.findViewById<CircleImageView>(R.id.player_role_iv_avatar),
                    RFDisplayImageOptions(R.drawable.nofoto_player))
        } else {
            itemView.findViewById<CircleImageView>(R.id.player_role_iv_avatar).setImageResource(R.drawable.nofoto_player)
        }

        // The name is cleared explicitly so that a recycled cell does not keep the previous
        // player's nick.
        if(currentItem.nick != null){
            itemView.findViewById<TextView>(R.id.player_role_tv_name).text = currentItem.nick

        } else {
            itemView.findViewById<TextView>(R.id.player_role_tv_name).text = ""
        }

    }

}
