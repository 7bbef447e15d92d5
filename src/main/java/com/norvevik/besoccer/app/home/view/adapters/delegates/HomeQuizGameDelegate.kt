/*
 * Lets a delegating list adapter render HomeQuizGame entries: the type check claims only those
 * items, each holder is built with the two listeners stored here, and binding hands the item to
 * the holder. Every holder this delegate creates shares the same listener instances.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.callbacks.StartAskingGameOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeQuizGameViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeQuizGame

class HomeQuizGameDelegate(
    private val onClickListener: StartAskingGameOnClickListener,
    private val sponsorOnClickListener: SponsorOnClickListener
) : BaseAdapterDelegate<HomeQuizGame, HomeQuizGameViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is HomeQuizGame
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomeQuizGameViewHolder {
        return HomeQuizGameViewHolder(parent, onClickListener, sponsorOnClickListener)
    }

    /**
     * Payloads are not read, so a partial rebind still passes the whole item to bind.
     */
    override fun onBindViewHolder(item: HomeQuizGame, viewHolder: HomeQuizGameViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
