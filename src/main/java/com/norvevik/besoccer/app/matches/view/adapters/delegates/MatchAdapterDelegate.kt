/*
 * Serves the Match rows of the multi-type list. It claims any item that is a Match and creates a
 * MatchViewHolder wired to the click listener given to this delegate. It binds each match to that
 * holder and ignores payloads, so every rebind redraws the whole row.
 */
package com.norvevik.besoccer.app.matches.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.matches.callbacks.MatchOnClickListener
import com.norvevik.besoccer.app.matches.view.adapters.viewholders.MatchViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.Match

class MatchAdapterDelegate(
    val onClickListener: MatchOnClickListener
) : BaseAdapterDelegate<Match, MatchViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int)
            : Boolean = item is Match

    override fun onCreateViewHolder(parent: ViewGroup): MatchViewHolder =
        MatchViewHolder(
            parentView = parent,
            onClickListener = onClickListener
        )

    override fun onBindViewHolder(item: Match, viewHolder: MatchViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
