/*
 * Shows the fixed event_footer_item layout as a list row; bind ignores its item, so every footer
 * row looks the same.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class EventFooterViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.event_footer_item) {

    override fun bind(item: GenericItem) {}
}
