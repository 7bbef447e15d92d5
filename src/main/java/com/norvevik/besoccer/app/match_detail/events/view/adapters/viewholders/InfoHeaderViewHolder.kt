/*
 * Shows the events info header and passes a tap on its root layout to the listener, together with
 * the bound EventInfo.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.match_detail.callbacks.EventLengedInfoOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.EventInfo

class InfoHeaderViewHolder(parentView: ViewGroup, internal var lengedInfoOnClickListener: EventLengedInfoOnClickListener?) : BaseViewHolder(parentView, R.layout.event_info_item) {

    override fun bind(item: GenericItem) {

        val eventInfo = item as EventInfo
        // The listener is read when the tap happens, not at bind time, so one assigned later is
        // still used. When it is null, taps do nothing.
        itemView.findViewById<RelativeLayout>(R.id.event_root).setOnClickListener {
            if (lengedInfoOnClickListener != null) { lengedInfoOnClickListener!!.onLegendInfoClicked(eventInfo)
            }
        }
    }
}
