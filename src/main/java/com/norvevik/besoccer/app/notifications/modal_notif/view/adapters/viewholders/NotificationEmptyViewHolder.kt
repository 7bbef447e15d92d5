/*
 * Inflates the static empty-notifications layout for a list row. bind ignores the item because the
 * layout shows nothing from it.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.viewholders

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class NotificationEmptyViewHolder(parentView: ViewGroup)
    : BaseViewHolder(parentView, R.layout.notification_empty_item) {

    override fun bind(item: GenericItem) {
    }
}
