/*
 * Routes MenuOptionItem entries whose id is 0 to a header row. isForViewType claims them,
 * onCreateViewHolder builds a MenuOptionHeaderViewHolder, and onBindViewHolder passes the item to
 * its bind without using payloads.
 */
package com.norvevik.besoccer.app.more_menu.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionItem
import com.norvevik.besoccer.app.more_menu.view.adapters.viewholders.MenuOptionHeaderViewHolder

/**
 * AdapterDelegate for the MoreMenu section header
 * */
class MenuOptionHeaderAdapterDelegate : BaseAdapterDelegate<MenuOptionItem, MenuOptionHeaderViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Id 0 marks a header. MoreOptionsAdapterDelegates takes every other id, so each
        // MenuOptionItem matches exactly one of the two delegates.
        return item is MenuOptionItem && item.id == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): MenuOptionHeaderViewHolder {
        return MenuOptionHeaderViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: MenuOptionItem,
        viewHolder: MenuOptionHeaderViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }
}
