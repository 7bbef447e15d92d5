/*
 * Routes MenuOptionItem entries with a non-zero id to clickable option rows. Each
 * MenuOptionsViewHolder is created with the listener held by this delegate, and items are bound to
 * it without using payloads.
 */
package com.norvevik.besoccer.app.more_menu.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionItem
import com.norvevik.besoccer.app.more_menu.callbacks.MenuOptionsOnClickListener
import com.norvevik.besoccer.app.more_menu.view.adapters.viewholders.MenuOptionsViewHolder

class MoreOptionsAdapterDelegates(private val optionsOnClickListener: MenuOptionsOnClickListener) :
    BaseAdapterDelegate<MenuOptionItem, MenuOptionsViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // This is the opposite of the header test: id 0 goes to MenuOptionHeaderAdapterDelegate,
        // and any other id comes here.
        return item is MenuOptionItem && item.id != 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): MenuOptionsViewHolder {
        // Every holder shares this one listener, which receives the option whenever its row is
        // clicked.
        return MenuOptionsViewHolder(parent, optionsOnClickListener)
    }

    override fun onBindViewHolder(
        item: MenuOptionItem,
        viewHolder: MenuOptionsViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }
}
