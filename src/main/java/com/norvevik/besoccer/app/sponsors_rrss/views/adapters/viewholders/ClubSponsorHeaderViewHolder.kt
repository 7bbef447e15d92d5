/*
 * Fills a sponsor section header row with its title and, when the count is positive, its sponsor
 * count.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class ClubSponsorHeaderViewHolder(parentView: ViewGroup) :
    BaseViewHolder(parentView, R.layout.club_sponsor_header_item) {

    /**
     * Any item that is not a GenericHeader makes this cast throw ClassCastException.
     */
    override fun bind(item: GenericItem) {
        val header = item as GenericHeader
        // A count of 3 shows "3", while zero or a negative count clears the field, so a reused row
        // keeps no earlier number.
        if (header.resultSize > 0) {
            itemView.findViewById<TextView>(R.id.sponsor_header_tv_num_sponsors).text = header.resultSize.toString()
        } else {
            itemView.findViewById<TextView>(R.id.sponsor_header_tv_num_sponsors).text = ""
        }
        itemView.findViewById<TextView>(R.id.sponsor_header_tv_type).text = header.title
    }

}
