/*
 * Pairs the notifications home view with its presenter: loading, empty-state, list and edit-result
 * display, plus loading and switching topics.
 */
package com.norvevik.besoccer.app.notifications.view

import com.norvevik.besoccer.app.models.GenericItem

object NotificationHomeContract {
    interface View {

        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun setRecyclerAdapter()
        fun setActiveNotifications(data: List<GenericItem>)
        fun showEditNotificationSuccess()
        fun showEditNotificationFail()
    }

    interface Presenter {
        fun loadActiveNotifications()
        fun editUserNotifications(topic: String?, isActive: Boolean)
    }
}
