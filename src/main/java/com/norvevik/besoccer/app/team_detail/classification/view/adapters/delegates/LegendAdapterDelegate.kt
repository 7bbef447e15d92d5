/*
 * Connects `LegendInfo` items to a `LegendViewHolder`. It matches by type alone, then forwards
 * each item to the holder's `bind`.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.LegendInfo
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders.LegendViewHolder

class LegendAdapterDelegate : BaseAdapterDelegate<LegendInfo, LegendViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): LegendViewHolder {
        // The parent's context is passed as a second constructor argument, beside the parent view
        // itself.
        return LegendViewHolder(parent, parent.context)
    }

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is LegendInfo
    }

    override fun onBindViewHolder(item: LegendInfo, viewHolder: LegendViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
