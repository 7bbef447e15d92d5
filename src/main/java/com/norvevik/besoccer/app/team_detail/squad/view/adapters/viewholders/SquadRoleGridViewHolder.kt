/*
 * Binds a SquadRole row: a heading with the role name and player count, over a nested three-column
 * grid of players. The inner RecyclerView is set up once, with an adapter built on
 * SquadPlayerAdapterDelegate. That delegate receives this holder's listener, so taps on players
 * reach the same callback. bind then only refreshes the heading and swaps the player list.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.SquadRole
import com.norvevik.besoccer.app.team_detail.callbacks.PlayerOnClickListener
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates.SquadPlayerAdapterDelegate

class SquadRoleGridViewHolder(parentView: ViewGroup, private val playerOnClickListener: PlayerOnClickListener) : BaseViewHolder(parentView, R.layout.squad_role_list_item) {

    private val context: Context = parentView.context
    private val adapter: RecyclerAdapter = RecyclerAdapter.with(SquadPlayerAdapterDelegate(playerOnClickListener))

    init {
        // Three spans per row, so seven players fill rows of 3, 3 and 1.
        val layoutManager = GridLayoutManager(context, 3)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        itemView.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun bind(item: GenericItem) {
        val squadRole = item as SquadRole
        // The count shown is numPlayers as received, not the size of players, so the two values
        // are set independently.
        itemView.findViewById<TextView>(R.id.squad_role_tv_num_players).text = squadRole.numPlayers.toString()
        // role and players are optional, and each is cleared when it is null.
        if (squadRole.role != null) {
            itemView.findViewById<TextView>(R.id.squad_role_tv_role).text = squadRole.role
        } else {
            itemView.findViewById<TextView>(R.id.squad_role_tv_role).text = ""
        }

        // Reading players once into a local lets the null check and the swapItems call use the
        // same value.
        val players=squadRole.players

        if (players!= null) {
            adapter.swapItems(ArrayList<GenericItem>(players))
        } else {
            adapter.swapItems(ArrayList<GenericItem>())
        }
    }
}
