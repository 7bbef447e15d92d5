/*
 * Draws the legend footer rows of the player stats list: this delegate accepts any GenericFooter
 * item, creates a PlayerLegendViewHolder inside the given parent and passes the item to its bind.
 */
package com.norvevik.besoccer.app.player_detail.stats.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericFooter
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.player_detail.stats.adapters.viewholders.PlayerLegendViewHolder

class PlayerLegendAdapterDelegate : BaseAdapterDelegate<GenericFooter, PlayerLegendViewHolder>() {

    /**
     * Only the item's type counts here, while the position and the other items are ignored.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is GenericFooter
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayerLegendViewHolder {
        return PlayerLegendViewHolder(
            parent
        )
    }

    override fun onBindViewHolder(
        item: GenericFooter,
        viewHolder: PlayerLegendViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so even a partial update rebinds the whole legend.
        viewHolder.bind(item)
    }
}
