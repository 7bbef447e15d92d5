/*
 * Shows the fixed penalty_header layout as a list row; bind ignores its item, so the row never
 * changes with data.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class PenaltiesHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.penalty_header) {

    override fun bind(item: GenericItem) {

    }
}
