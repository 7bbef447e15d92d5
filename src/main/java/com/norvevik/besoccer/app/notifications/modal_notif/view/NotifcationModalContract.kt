/*
 * Pairs the presenter and view of the notification modal: the presenter loads a team's
 * notification settings and toggles single topics, and the view shows loading, the list, an empty
 * state and edit results.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view

import com.norvevik.besoccer.app.models.GenericItem

object NotifcationModalContract {
    interface Presenter {
        fun getNotificationConfig(teamId: String?, type: String?)
        fun editUserNotifications(topic: String?, isActive: Boolean)
    }

    interface View {
        fun showLoading(show: Boolean)
        fun showNotifications(items: List<GenericItem>)
        fun setRecyclerAdapter()
        fun setHeader()
        fun setEmptyView()
        fun showEmptyView(show: Boolean)
        fun showEditNotificationSuccess()
        fun showEditNotificationFail()
    }
}
