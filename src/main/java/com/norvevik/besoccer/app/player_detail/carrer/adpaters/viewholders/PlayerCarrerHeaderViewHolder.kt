/*
 * Holder for the career header row: it inflates player_carrer_header_item, and bind sets nothing,
 * so the row shows the layout as inflated.
 */
package com.norvevik.besoccer.app.player_detail.carrer.adpaters.viewholders

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class PlayerCarrerHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.player_carrer_header_item) {

    override fun bind(item: GenericItem) {

    }

}
