/*
 * Handles career rows whose typeItem is PLAYER. isForViewType claims them, onCreateViewHolder
 * creates a PlayerCarrerViewHolder, and onBindViewHolder passes the item to its bind. GLOBAL rows
 * go to PlayerCarrerTotalAdapterDelegate, so the two delegates never match the same item.
 */
package com.norvevik.besoccer.app.player_detail.carrer.adpaters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerCarrer
import com.norvevik.besoccer.app.player_detail.carrer.adpaters.viewholders.PlayerCarrerViewHolder

class PlayerCarrerAdapterDelegate : BaseAdapterDelegate<PlayerCarrer, PlayerCarrerViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // A PlayerCarrer with any other typeItem is rejected here and is left for the other
        // delegates.
        return item is PlayerCarrer && item.typeItem == PlayerCarrer.TYPE.PLAYER
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayerCarrerViewHolder {
        return PlayerCarrerViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: PlayerCarrer,
        viewHolder: PlayerCarrerViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bind(item)
    }

}
