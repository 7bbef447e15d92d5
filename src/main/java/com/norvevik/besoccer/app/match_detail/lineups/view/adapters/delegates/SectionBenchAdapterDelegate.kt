/*
 * Shows GenericHeader items as section headers with a ReserveSectionViewHolder built from the
 * lineup_header_section_item layout. This delegate takes no team ids, so its holders depend only
 * on the header item they are bound to.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.lineups.view.adapters.viewholders.ReserveSectionViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class SectionBenchAdapterDelegate : BaseAdapterDelegate<GenericHeader, ReserveSectionViewHolder>(){


    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Any GenericHeader matches, not only bench headers, so every header in the list gets this
        // layout.
        return item is GenericHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): ReserveSectionViewHolder {
        return ReserveSectionViewHolder(parent, R.layout.lineup_header_section_item)
    }

    override fun onBindViewHolder(item: GenericHeader, viewHolder: ReserveSectionViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
