/*
 * Chooses the empty-state row for a NotificationItem whose typeItem is 0, builds its view holder
 * and hands binding to it. NotificationItemAdapterDelegates also accepts every NotificationItem,
 * so the two delegates overlap on items with typeItem 0.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationItem
import com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.viewholders.NotificationEmptyViewHolder

class NotificationEmptyAdapterDelegate: BaseAdapterDelegate<NotificationItem, NotificationEmptyViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Only typeItem 0 matches here. Any other value, and any item that is not a
        // NotificationItem, is left to other delegates.
        return item is NotificationItem && item.typeItem == 0
    }

    override fun onCreateViewHolder(parentView: ViewGroup): NotificationEmptyViewHolder {
        return NotificationEmptyViewHolder(parentView)
    }

    override fun onBindViewHolder(item: NotificationItem, viewHolder: NotificationEmptyViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
