/*
 * Defines the view and presenter interfaces for this screen. The presenter starts loading, and the
 * view shows loading, empty or list states.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.view

import com.norvevik.besoccer.app.models.GenericItem

object TeamsWithNotificationContract {
    interface View{
        fun setRecyclerAdapter()
        fun showLoading(show:Boolean)
        fun showEmptyView(show: Boolean)
        fun showTeamsWhitNotifications(items: List<GenericItem>)
    }
    interface Presenter{
        fun loadTeamsWithNotifications()
    }
}
