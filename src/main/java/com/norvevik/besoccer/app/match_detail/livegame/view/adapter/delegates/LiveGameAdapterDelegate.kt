/*
 * Binds live match commentary entries in a delegate-based list. An item is claimed only when it is
 * a LiveGame, a LiveGameViewHolder is inflated from the live_game_item layout, and all drawing is
 * handed to the holder's bind method.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view.adapter.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.livegame.view.adapter.viewholder.LiveGameViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.LiveGame

class LiveGameAdapterDelegate : BaseAdapterDelegate<LiveGame, LiveGameViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
        item is LiveGame

    override fun onCreateViewHolder(parent: ViewGroup): LiveGameViewHolder =
        LiveGameViewHolder(parent, R.layout.live_game_item)

    override fun onBindViewHolder(
        item: LiveGame,
        viewHolder: LiveGameViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so even a partial update rebinds the whole row.
        viewHolder.bind(item)
    }
}
