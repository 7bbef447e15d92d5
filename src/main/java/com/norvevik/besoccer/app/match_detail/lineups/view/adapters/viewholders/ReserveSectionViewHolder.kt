/*
 * View holder for a list row whose view BaseViewHolder builds from the given parent view and
 * layout id; binding reads nothing from the item.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view.adapters.viewholders

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class ReserveSectionViewHolder(
        parentView: ViewGroup,
        layoutId: Int
) : BaseViewHolder(parentView, layoutId) {
    override fun bind(item: GenericItem) {
    }
}
