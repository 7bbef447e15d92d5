/*
 * Claims items by a type check alone, ignoring the rest of the list and the position. It creates a
 * PlayerRoleHeaderViewHolder that has no click listener and passes each header to that holder's
 * bind.
 */
package com.norvevik.besoccer.app.start_lineup.modal_players.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.start_lineup.modal_players.adapters.viewholders.PlayerRoleHeaderViewHolder

/**
 * The Header Delegate. Handles the [GenericHeader] items of the list.
 */
class PlayerRoleHeaderAdapterDelegate : BaseAdapterDelegate<GenericHeader, PlayerRoleHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int) =
            item is GenericHeader


    override fun onCreateViewHolder(parent: ViewGroup): PlayerRoleHeaderViewHolder =
            PlayerRoleHeaderViewHolder(parent)

    override fun onBindViewHolder(
            item: GenericHeader,
            viewHolder: PlayerRoleHeaderViewHolder,
            payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so partial updates redraw the full header.
        viewHolder.bind(item)
    }

}
