/*
 * Lets a delegate-based list adapter show Team items: it claims every GenericItem that is a Team,
 * creates a TeamViewHolder sharing the one click listener, and hands each Team to that holder's
 * bind.
 */
package com.norvevik.besoccer.app.teams.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Team
import com.norvevik.besoccer.app.teams.callbacks.TeamOnClickListener
import com.norvevik.besoccer.app.teams.view.adapters.viewholders.TeamViewHolder

class TeamAdapterDelegate(private val teamOnClickListener: TeamOnClickListener) :
        BaseAdapterDelegate<Team, TeamViewHolder>() {

    /**
     * Only the item's runtime type decides; the list and position are not consulted.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is Team
    }

    override fun onCreateViewHolder(parent: ViewGroup): TeamViewHolder {
        return TeamViewHolder(parent, teamOnClickListener)
    }

    override fun onBindViewHolder(item: Team, viewHolder: TeamViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
