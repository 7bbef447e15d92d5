/*
 * Inflates the classification header layout and binds nothing per item.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem

class ClassificationHeaderViewHolder(parentView: ViewGroup) :
    BaseViewHolder(parentView, R.layout.team_classification_header_item) {

    /**
     * The body is empty, so the header shows only what the inflated layout holds, for any item.
     */
    override fun bind(item: GenericItem) {}
}
