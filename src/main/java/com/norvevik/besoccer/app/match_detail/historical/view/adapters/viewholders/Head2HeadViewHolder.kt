/*
 * Fills a row with head-to-head counts of wins, draws and defeats from a HeadToHeadInfo, looking
 * up each TextView by id on every bind.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HeadToHeadInfo

class Head2HeadViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.info_results_item) {
    private val context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws for any other item type; Head2HeadAdapterDelegate binds only
        // HeadToHeadInfo items to this holder.
        val headToHeadInfo = item as HeadToHeadInfo
        // A null count shows 0 rather than blank text.
        itemView.findViewById<TextView>(R.id.info_res_tv_wins_value).text = headToHeadInfo.victories ?: "0"
        itemView.findViewById<TextView>(R.id.info_res_tv_draws_value).text = headToHeadInfo.draws ?: "0"
        itemView.findViewById<TextView>(R.id.info_res_tv_loose_value).text = headToHeadInfo.defeats ?: "0"
    }
}
