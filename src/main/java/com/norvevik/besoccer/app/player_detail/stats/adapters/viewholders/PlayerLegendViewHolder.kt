/*
 * Supplies a list row that inflates the generic footer layout and binds no data, so every item it
 * receives leaves the layout unchanged.
 */
package com.norvevik.besoccer.app.player_detail.stats.adapters.viewholders

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class PlayerLegendViewHolder(parentView: ViewGroup) :
        BaseViewHolder(parentView,R.layout.generic_footer) {

    override fun bind(item: GenericItem) {}

}
