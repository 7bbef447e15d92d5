/*
 * Plugs TeamNotification rows into the delegate-based list. It claims any item that is a
 * TeamNotification, builds a TeamsWithNotificationsViewHolder from the
 * team_with_notifications_item layout with the shared click callback, and binds each item by
 * handing it to the holder.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamNotification
import com.norvevik.besoccer.app.notifications.teams_notifications.view.adapters.viewholders.TeamsWithNotificationsViewHolder

/**
 * The callback is passed to each holder when it is created, so reassigning this var affects only
 * holders built afterwards.
 */
class TeamsWithNotificationsAdapterDelegate(
    var callback: OnItemClickListener
) : BaseAdapterDelegate<TeamNotification, TeamsWithNotificationsViewHolder>() {
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is TeamNotification
    }


    override fun onCreateViewHolder(parent: ViewGroup): TeamsWithNotificationsViewHolder {
        val layoutId = R.layout.team_with_notifications_item

        return TeamsWithNotificationsViewHolder( parent, layoutId, callback)
    }

    /**
     * Payloads are ignored, so every bind rewrites the whole row.
     */
    override fun onBindViewHolder(
        item: TeamNotification,
        viewHolder: TeamsWithNotificationsViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

}
