/*
 * Shows GroupGames items as a horizontal games row inside a delegating list adapter. Items are
 * matched by runtime type. Each holder is created with an explicit layout resource and two
 * listeners, one for game taps and one for the bet banner. Binding forwards the group as a
 * GenericItem.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.home.callbacks.GameOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeHorizontalGamesViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.GroupGames

/**
 * Both listeners are fixed at construction and shared by all holders. The overrides are marked
 * public, widening their visibility.
 */
class HomeHorizontalGameAdapterDelegate(private val gameOnClickListener: GameOnClickListener, private val betBannerOnClickListener: BetBannerOnClickListener)
    : BaseAdapterDelegate<GroupGames, HomeHorizontalGamesViewHolder>() {

    public override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is GroupGames
    }

    /**
     * The layout id is supplied here rather than chosen by the holder, so changing the row layout
     * means changing this argument.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): HomeHorizontalGamesViewHolder {
        return HomeHorizontalGamesViewHolder(parent, R.layout.home_horizontal_list_games_item, gameOnClickListener, betBannerOnClickListener)
    }

    /**
     * Payloads are ignored; each bind redraws the whole group.
     */
    override fun onBindViewHolder(item: GroupGames, viewHolder: HomeHorizontalGamesViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
