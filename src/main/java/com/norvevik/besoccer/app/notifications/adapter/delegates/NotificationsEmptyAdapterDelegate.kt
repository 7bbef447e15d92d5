/*
 * Shows the placeholder row for NotificationsEmpty items. The delegate selects it by type,
 * inflates notification_empty_item and calls the holder's bind, which sets nothing, so the row
 * displays the layout unchanged.
 */
package com.norvevik.besoccer.app.notifications.adapter.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationsEmpty
import com.norvevik.besoccer.app.notifications.adapter.viewholders.NotificationsEmptyViewHolder

class NotificationsEmptyAdapterDelegate() : BaseAdapterDelegate<NotificationsEmpty, NotificationsEmptyViewHolder>() {

    /**
     * Only the item's type decides; the surrounding items and the position play no part.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean = item is NotificationsEmpty

    override fun onCreateViewHolder(parent: ViewGroup): NotificationsEmptyViewHolder = NotificationsEmptyViewHolder(parent, layoutId = R.layout.notification_empty_item)

    override fun onBindViewHolder(item: NotificationsEmpty, viewHolder: NotificationsEmptyViewHolder, payloads: List<Any>) = viewHolder.bind(item)
}
