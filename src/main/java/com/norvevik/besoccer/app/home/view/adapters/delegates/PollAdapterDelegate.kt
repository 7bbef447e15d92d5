/*
 * Builds and fills poll holders for the home list: each holder is inflated from the home poll
 * layout and receives both the sponsor and the poll click listeners, and binding draws the poll
 * into it.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.PollOnClickListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PollViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Poll

/**
 * Delegate class to build the poll holders
 * @property sponsorOnClickListener SponsorOnClickListener
 * @property pollOnClickListener PollOnClickListener
 */
class PollAdapterDelegate(
        private val sponsorOnClickListener: SponsorOnClickListener,
        private val pollOnClickListener: PollOnClickListener
) : BaseAdapterDelegate<Poll, PollViewHolder>() {

    /**
     * Any Poll item is accepted; no other field is checked.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is Poll
    }

    override fun onCreateViewHolder(parent: ViewGroup): PollViewHolder {
        return PollViewHolder(parent, R.layout.home_poll_item, sponsorOnClickListener, pollOnClickListener)
    }

    /**
     * Besides the poll, the holder's own adapter position is passed to drawPoll, read at bind time
     * from the holder rather than from the list.
     */
    override fun onBindViewHolder(item: Poll, holder: PollViewHolder, payloads: MutableList<Any>) {
        holder.drawPoll(item, holder.adapterPosition)
    }
}
