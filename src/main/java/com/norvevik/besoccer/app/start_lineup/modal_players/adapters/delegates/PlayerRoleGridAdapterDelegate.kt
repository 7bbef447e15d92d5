/*
 * Routes every LineupPlayers item in a mixed GenericItem list to a PlayerRoleViewHolder cell.
 * isForViewType claims those items, onCreateViewHolder builds a cell that carries the shared click
 * listener, and onBindViewHolder hands each item to that cell's bind.
 */
package com.norvevik.besoccer.app.start_lineup.modal_players.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.start_lineup.callbacks.SelectPlayerOnClickListener
import com.norvevik.besoccer.app.start_lineup.modal_players.adapters.viewholders.PlayerRoleViewHolder

/**
 * This listener is passed unchanged to every cell the delegate creates, and its type is non-null
 * here.
 */
class PlayerRoleGridAdapterDelegate(
        private val playerOnClickListener: SelectPlayerOnClickListener

) : BaseAdapterDelegate<LineupPlayers, PlayerRoleViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
            item is LineupPlayers


    override fun onCreateViewHolder(parent: ViewGroup): PlayerRoleViewHolder =
            PlayerRoleViewHolder(parent, playerOnClickListener)


    override fun onBindViewHolder(
            item: LineupPlayers,
            viewHolder: PlayerRoleViewHolder,
            payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole cell.
        viewHolder.bind(item)
    }
}
