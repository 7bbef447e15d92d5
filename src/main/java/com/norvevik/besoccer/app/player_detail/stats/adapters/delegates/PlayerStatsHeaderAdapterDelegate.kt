/*
 * Draws header rows of the player stats list: it accepts any GenericHeader item, creates a
 * PlayerStatsHeaderViewHolder inside the given parent and passes the item to its bind.
 */
package com.norvevik.besoccer.app.player_detail.stats.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.player_detail.stats.adapters.viewholders.PlayerStatsHeaderViewHolder

class PlayerStatsHeaderAdapterDelegate :
    BaseAdapterDelegate<GenericHeader, PlayerStatsHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Only the item's type decides, so every GenericHeader in the list is drawn here
        // regardless of position.
        return item is GenericHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayerStatsHeaderViewHolder {
        return PlayerStatsHeaderViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: GenericHeader,
        viewHolder: PlayerStatsHeaderViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so even a partial update rebinds the whole header.
        viewHolder.bind(item)
    }
}
