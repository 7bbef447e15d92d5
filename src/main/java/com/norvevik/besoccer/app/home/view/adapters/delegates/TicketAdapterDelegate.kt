/*
 * Claims every ClubTickets item and shows it in a ticket holder that gets the link click listener
 * passed in at construction.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.LinkUrlOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.TicketsViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClubTickets

/**
 * The same listener instance is handed to all ticket holders this delegate creates.
 */
class TicketAdapterDelegate(private val urlOnClickListener : LinkUrlOnClickListener ) : BaseAdapterDelegate<ClubTickets, TicketsViewHolder>() {
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is ClubTickets
    }

    override fun onCreateViewHolder(parent: ViewGroup): TicketsViewHolder {
        return TicketsViewHolder(parent, urlOnClickListener)
    }

    /**
     * Payloads are not read, so a partial update redraws the whole ticket item through bind.
     */
    override fun onBindViewHolder(item: ClubTickets, viewHolder: TicketsViewHolder, payloads: MutableList<out Any>) {
        viewHolder.bind(item)
    }

}
