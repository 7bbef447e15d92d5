/*
 * Builds result rows for poll answers: any Answer item is accepted, its holder is inflated from
 * the poll answer layout with no listener, and binding passes the answer to the holder.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PollAnswersResultViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Answer

/**
 * Delegate class to build the Answers results holders for the polls
 */
class PollAnswersResultDelegate : BaseAdapterDelegate<Answer, PollAnswersResultViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is Answer
    }

    /**
     * No click listener is wired in, so these rows receive no callbacks from this delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PollAnswersResultViewHolder {
        return PollAnswersResultViewHolder(parent, R.layout.poll_answer_item)
    }

    override fun onBindViewHolder(item: Answer, viewHolder: PollAnswersResultViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
