/*
 * Builds rows for TeamYouFollow items and routes taps on them to the
 * OnTeamNotificationSelectedListener given at construction. Every holder this delegate creates
 * shares that one listener, and binding passes the item straight to the holder.
 */
package com.norvevik.besoccer.app.notifications.adapter.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamYouFollow
import com.norvevik.besoccer.app.notifications.adapter.viewholders.TeamsYouFollowViewHolder
import com.norvevik.besoccer.app.notifications.listeners.OnTeamNotificationSelectedListener

class TeamsYouFollowAdapterDelegate(val onClicklistener: OnTeamNotificationSelectedListener) : BaseAdapterDelegate<TeamYouFollow, TeamsYouFollowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): TeamsYouFollowViewHolder = TeamsYouFollowViewHolder(parent, onClicklistener)

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean = item is TeamYouFollow

    /**
     * Payloads are ignored, so each bind sets the name, alert text and click handler again from
     * scratch.
     */
    override fun onBindViewHolder(item: TeamYouFollow, viewHolder: TeamsYouFollowViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
