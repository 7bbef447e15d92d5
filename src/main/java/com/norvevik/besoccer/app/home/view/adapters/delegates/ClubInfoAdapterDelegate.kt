/*
 * Shows HomeClubInfo items in a delegating list adapter. Items are matched by runtime type. Each
 * holder is built with the club-info click listener, and the item is bound to it as a GenericItem.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.ClubInfoOnclickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.ClubInfoViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeClubInfo

/**
 * The listener is a public property, unlike the private ones in sibling delegates, and is shared
 * by all holders.
 */
class ClubInfoAdapterDelegate(val clubInfoOnclickListener: ClubInfoOnclickListener): BaseAdapterDelegate<HomeClubInfo, ClubInfoViewHolder>() {

    /**
     * The list and position are ignored; only the item's type decides.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is HomeClubInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): ClubInfoViewHolder {
        return ClubInfoViewHolder(parent, clubInfoOnclickListener)
    }

    /**
     * Payloads are not used, so a partial change rebinds the whole item.
     */
    override fun onBindViewHolder(item: HomeClubInfo, viewHolder: ClubInfoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
