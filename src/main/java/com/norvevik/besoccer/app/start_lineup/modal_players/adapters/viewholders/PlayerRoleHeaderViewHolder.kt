/*
 * Renders one GenericHeader as a text row inflated from player_role_header_item.
 */
package com.norvevik.besoccer.app.start_lineup.modal_players.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

/**
 * The header's viewholder. Binds the title of the [GenericHeader]
 * to its textView
 */
class PlayerRoleHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout
        .player_role_header_item) {



    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException for any other item type. Only the delegate's
        // GenericHeader check keeps other items from reaching this method.
        val currentItem = item as GenericHeader

        // The TextView is looked up again on every bind instead of being cached in a field.
        itemView.findViewById<TextView>(R.id.player_role_tv_header).text = currentItem.title

    }

}
