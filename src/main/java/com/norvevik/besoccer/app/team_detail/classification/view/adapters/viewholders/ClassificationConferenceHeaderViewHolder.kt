/*
 * Shows a conference title for a `ClassificationConference` item by writing its name into the
 * header layout's single text view.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationConference

class ClassificationConferenceHeaderViewHolder(view: ViewGroup) :
    BaseViewHolder(view, R.layout.table_conference_header) {

    /**
     * Any item of another type fails the cast with a `ClassCastException`.
     */
    override fun bind(item: GenericItem) {
        bindHeader(item as ClassificationConference)
    }

    private fun bindHeader(item: ClassificationConference) {
        // A null name is written as empty text, so a recycled view does not keep the previous
        // conference name.
        itemView.findViewById<TextView>(R.id.tableConferenceName)
            .text = item.name ?: ""
    }
}
