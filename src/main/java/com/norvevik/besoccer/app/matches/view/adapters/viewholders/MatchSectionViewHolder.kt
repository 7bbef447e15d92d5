/*
 * Binds a section title row: the item is cast to GenericHeader and its title is copied into the
 * single text view, so any GenericHeader subtype can reuse this holder.
 */
package com.norvevik.besoccer.app.matches.view.adapters.viewholders

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import kotlinx.android.synthetic.main.match_header_section.view.*

class MatchSectionViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.match_header_section) {

    override fun bind(item: GenericItem) {
        val header = item as GenericHeader
        itemView.match_section_tv_title.text = header.title
    }
}
