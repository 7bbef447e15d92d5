/*
 * Holder for the empty-notifications row, whose inflated layout is shown as it is.
 */
package com.norvevik.besoccer.app.notifications.adapter.viewholders

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class NotificationsEmptyViewHolder(parentView: ViewGroup, layoutId: Int) : BaseViewHolder(parentView, layoutId) {

    /**
     * Binding is a no-op, and nothing is read from the item.
     */
    override fun bind(item: GenericItem) {

    }
}
