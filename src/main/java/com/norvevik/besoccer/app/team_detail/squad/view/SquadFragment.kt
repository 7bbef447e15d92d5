/*
 * Shows a team's squad sections in a RecyclerView and opens player detail when a player is tapped.
 * newInstance stores the list in the arguments under a key, and getDataFromArguments reads it back
 * with the same string. setRecyclerAdapter, called from onViewCreated, then feeds whatever list
 * was read into the adapter.
 */
package com.norvevik.besoccer.app.team_detail.squad.view

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Squad
import com.norvevik.besoccer.app.team_detail.callbacks.PlayerOnClickListener
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates.EmployeeRoleAdapterDelegate
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates.SquadPlayerAdapterDelegate
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates.SquadRoleListAdapterDelegate

class SquadFragment : BaseFragment(), PlayerOnClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    /**
     * Stays null when no list was passed; it is handed to swapItems as is.
     */
    private var squadList: List<GenericItem>? = null
    private var recyclerAdapter: RecyclerAdapter? = null

    override fun getDataFromArguments(args: Bundle?) {
        squadList = args?.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.squad")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
    }

    override fun setRecyclerAdapter() {

        // The first two delegates get this fragment as their PlayerOnClickListener;
        // EmployeeRoleAdapterDelegate gets none.
        recyclerAdapter = RecyclerAdapter.with(
            SquadRoleListAdapterDelegate(this),
            SquadPlayerAdapterDelegate(this),
            EmployeeRoleAdapterDelegate()
        )

        // requireView throws unless the view exists, so this must run no earlier than
        // onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)

        recyclerAdapter?.swapItems(squadList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            recyclerAdapter
    }

    override fun onPlayerClicked(player: Squad, avatarImageView: View) {
        // The tapped avatar view goes to the navigator together with the player's id, nick and
        // avatar.
        navigator.toPlayerDetailActivity(
            player.id,
            player.nick,
            player.avatar,
            avatarView = avatarImageView
        ).navigate()
    }

    companion object {
        fun newInstance(squadList: ArrayList<GenericItem>?): SquadFragment {
            val args = Bundle()
            // This key must match the one in getDataFromArguments exactly, or the list arrives as
            // null.
            args.putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.squad", squadList)
            val fragment = SquadFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
