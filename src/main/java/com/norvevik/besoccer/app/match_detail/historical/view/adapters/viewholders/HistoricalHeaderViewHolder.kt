/*
 * Draws the historical header: the two league positions as ordinal text and, when present, the
 * local and visitor shields, each loaded through its own new RFImageLoader.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalHeader

class HistoricalHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.historical_header_item) {
    private val context = parentView.context

    override fun bind(item: GenericItem) {
        val historicalHeader = item as HistoricalHeader

        // A position gets the º suffix only when it is non-empty, so "3" shows as "3º", while null
        // or empty leaves the field blank instead of showing a lone º.
        val localPosition = if (!historicalHeader.localPosition.isNullOrEmpty()) "${historicalHeader.localPosition}º" else ""
        val visitorPosition = if (!historicalHeader.visitorPosition.isNullOrEmpty()) "${historicalHeader.visitorPosition}º" else ""

        itemView.findViewById<TextView>(R.id.match_header_tv_local_position).text = localPosition
        itemView.findViewById<TextView>(R.id.match_header_tv_visitor_position).text = visitorPosition
        // Each shield is loaded only when it is non-null; a null shield starts no image load.
        if (historicalHeader.localShield != null) {
            RFImageLoader().displayImage(context, historicalHeader.localShield, itemView.findViewById(R.id.match_header_tv_local_shield))
        }
        if (historicalHeader.visitorShield != null) {
            RFImageLoader().displayImage(context, historicalHeader.visitorShield, itemView.findViewById(R.id.match_header_iv_visitor_shield))
        }
    }
}
