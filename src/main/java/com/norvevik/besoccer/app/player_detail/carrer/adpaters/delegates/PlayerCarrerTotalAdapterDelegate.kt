/*
 * Handles the totals row, which is a PlayerCarrer whose typeItem is GLOBAL. It creates a
 * PlayerCarrerTotalViewHolder and binds the item through it. This is the same split on typeItem
 * that PlayerCarrerAdapterDelegate uses for PLAYER rows.
 */
package com.norvevik.besoccer.app.player_detail.carrer.adpaters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerCarrer
import com.norvevik.besoccer.app.player_detail.carrer.adpaters.viewholders.PlayerCarrerTotalViewHolder

class PlayerCarrerTotalAdapterDelegate : BaseAdapterDelegate<PlayerCarrer, PlayerCarrerTotalViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Both checks are needed, because a PLAYER item is also a PlayerCarrer and must go to
        // PlayerCarrerAdapterDelegate instead.
        return item is PlayerCarrer && item.typeItem == PlayerCarrer.TYPE.GLOBAL
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayerCarrerTotalViewHolder {
        return PlayerCarrerTotalViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: PlayerCarrer,
        viewHolder: PlayerCarrerTotalViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so all five stat fields are rewritten on every bind.
        viewHolder.bind(item)
    }

}
