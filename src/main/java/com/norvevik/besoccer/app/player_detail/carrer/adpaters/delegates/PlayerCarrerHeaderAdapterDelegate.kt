/*
 * Claims every GenericHeader in the list and gives it a PlayerCarrerHeaderViewHolder. Neither this
 * delegate nor the holder writes item data into the row, so a header looks the same whatever
 * header item it receives.
 */
package com.norvevik.besoccer.app.player_detail.carrer.adpaters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.player_detail.carrer.adpaters.viewholders.PlayerCarrerHeaderViewHolder

class PlayerCarrerHeaderAdapterDelegate :
    BaseAdapterDelegate<GenericHeader, PlayerCarrerHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // This is a plain type check, so any GenericHeader subtype matches.
        return item is GenericHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayerCarrerHeaderViewHolder {
        return PlayerCarrerHeaderViewHolder(parent)
    }

    /**
     * The body is empty, so changes to a header item never reach the screen.
     */
    override fun onBindViewHolder(
        item: GenericHeader,
        viewHolder: PlayerCarrerHeaderViewHolder,
        payloads: List<Any>
    ) {
    }

}
