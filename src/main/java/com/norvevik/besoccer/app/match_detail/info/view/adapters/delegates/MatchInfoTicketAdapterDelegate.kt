/*
 * Renders MatchInfoTicket rows. Items are matched by type, holders are created per parent, and
 * each item is handed to the holder's bind.
 */
package com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.match_detail.info.view.adapters.viewholders.MatchInfoTicketViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.MatchInfoTicket

/**
 * InfoFragment builds both the ticket row and the MatchInfo row from one MatchDetailInfo. Because
 * each delegate matches only its own wrapper type, each of those rows reaches exactly one
 * delegate.
 */
class MatchInfoTicketAdapterDelegate :
    BaseAdapterDelegate<MatchInfoTicket, MatchInfoTicketViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
        item is MatchInfoTicket

    override fun onCreateViewHolder(parent: ViewGroup): MatchInfoTicketViewHolder =
        MatchInfoTicketViewHolder(parent)

    /**
     * Payloads are ignored, so a partial update rebinds the full ticket item.
     */
    override fun onBindViewHolder(
        item: MatchInfoTicket,
        viewHolder: MatchInfoTicketViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

}
