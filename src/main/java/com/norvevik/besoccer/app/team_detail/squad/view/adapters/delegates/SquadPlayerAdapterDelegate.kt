/*
 * Sends Squad items in a delegate-based list to SquadPlayerViewHolders. Each created holder gets
 * the shared click listener, and binding passes the item to the holder's bind without using
 * payloads.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Squad
import com.norvevik.besoccer.app.team_detail.callbacks.PlayerOnClickListener
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders.SquadPlayerViewHolders

class SquadPlayerAdapterDelegate(private val playerOnClickListener: PlayerOnClickListener) : BaseAdapterDelegate<Squad, SquadPlayerViewHolders>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // The safe cast gives null for any other GenericItem subtype, so this returns true exactly
        // when the item is a Squad. Position and the list are not consulted.
        return item as? Squad != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): SquadPlayerViewHolders {
        return SquadPlayerViewHolders(parent, playerOnClickListener)
    }

    override fun onBindViewHolder(item: Squad, viewHolder: SquadPlayerViewHolders, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
