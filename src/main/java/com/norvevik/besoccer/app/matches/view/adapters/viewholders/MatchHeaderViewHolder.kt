/*
 * Binds a date header row in the matches list: the item is cast to MatchesHeader and its day name
 * and number, and its month and year, are each joined with one space into two text views.
 */
package com.norvevik.besoccer.app.matches.view.adapters.viewholders

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.MatchesHeader
import kotlinx.android.synthetic.main.match_header_item.view.*

class MatchHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.match_header_item) {

    override fun bind(item: GenericItem) {
        // The cast throws if the adapter routes any other GenericItem type to this holder.
        val header = item as MatchesHeader
        val day = String.format("%s %s", header.day, header.numbDay)
        val month = String.format("%s %s", header.month, header.year)
        itemView.match_header_tv_day.text = day
        itemView.match_header_tv_month.text = month
    }
}
