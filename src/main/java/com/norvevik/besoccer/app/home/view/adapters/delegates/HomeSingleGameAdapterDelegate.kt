/*
 * Plugs Game entries into a delegating list adapter: the type test accepts any Game, new holders
 * receive the parent's context plus the game and bet-banner listeners, and binding forwards the
 * item unchanged.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.home.callbacks.GameOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeGameViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Game

class HomeSingleGameAdapterDelegate(private val gameOnClickListener: GameOnClickListener,
                                    private val bannerOnClickListener: BetBannerOnClickListener) : BaseAdapterDelegate<Game, HomeGameViewHolder>() {


    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is Game
    }

    override fun onCreateViewHolder(parent: ViewGroup): HomeGameViewHolder {
        // The context comes from the parent the holder is created for, so the delegate itself
        // keeps no context.
        return HomeGameViewHolder(parent, parent.context, gameOnClickListener, bannerOnClickListener)
    }

    override fun onBindViewHolder(item: Game, viewHolder: HomeGameViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)

    }


}
