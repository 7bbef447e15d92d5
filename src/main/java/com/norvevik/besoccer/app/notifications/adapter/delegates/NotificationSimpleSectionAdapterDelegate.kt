/*
 * Renders NotificationSimpleSection items in the notifications list. The delegate claims any item
 * of that type, inflates the holder with notification_simple_selection_item, and hands each item
 * to the holder's bind, which writes the title.
 */
package com.norvevik.besoccer.app.notifications.adapter.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationSimpleSection
import com.norvevik.besoccer.app.notifications.adapter.viewholders.NotificationSimpleSectionViewHolder

class NotificationSimpleSectionAdapterDelegate() : BaseAdapterDelegate<NotificationSimpleSection, NotificationSimpleSectionViewHolder>() {
    /**
     * Only the runtime type decides; the list and position are ignored.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean = item is NotificationSimpleSection

    override fun onCreateViewHolder(parent: ViewGroup): NotificationSimpleSectionViewHolder = NotificationSimpleSectionViewHolder(parent, layoutId = R.layout.notification_simple_selection_item)

    /**
     * Payloads are ignored, so every bind rewrites the whole title.
     */
    override fun onBindViewHolder(item: NotificationSimpleSection, viewHolder: NotificationSimpleSectionViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
