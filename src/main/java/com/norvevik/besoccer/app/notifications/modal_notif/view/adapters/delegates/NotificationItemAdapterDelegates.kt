/*
 * Chooses the checkbox row for any NotificationItem and builds a NotificationItemViewHolder that
 * receives the listener and drawCard given to this delegate. Binding passes the item to the
 * holder, which shows it and reports checkbox changes back through the listener.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationItem
import com.norvevik.besoccer.app.notifications.listeners.NotificationChangeListener
import com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.viewholders.NotificationItemViewHolder

/**
 * Every view holder this delegate creates gets the same listener and the same drawCard value.
 */
class NotificationItemAdapterDelegates(private val listener: NotificationChangeListener, private val drawCard: Boolean)
    : BaseAdapterDelegate<NotificationItem, NotificationItemViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // There is no typeItem check, so this also accepts the items that
        // NotificationEmptyAdapterDelegate claims.
        return item is NotificationItem
    }

    override fun onCreateViewHolder(parentView: ViewGroup): NotificationItemViewHolder {
        return NotificationItemViewHolder(parentView, listener, drawCard)
    }

    override fun onBindViewHolder(item: NotificationItem, viewHolder: NotificationItemViewHolder, payloads: List<Any>) {
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bind(item)
    }
}
