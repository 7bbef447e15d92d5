package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PollAnswersViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.PollAnswers

/**
 * Delegate class to build the Answers holders
 * @param listener OnItemClickListener
 */
class PollAnswersAdapterDelegate(listener: OnItemClickListener) : BaseAdapterDelegate<PollAnswers, PollAnswersViewHolder>() {

    /**
     * Stores the listener so onCreateViewHolder can read it back.
     */
    private var onItemClickListener: OnItemClickListener? = listener

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is PollAnswers
    }

    /**
     * The !! relies on the listener set at construction still being there; clearing it later makes this
     * throw NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PollAnswersViewHolder {
        return PollAnswersViewHolder(parent, R.layout.radiobutton_item, onItemClickListener!!)
    }

    override fun onBindViewHolder(item: PollAnswers, viewHolder: PollAnswersViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
