/*
 * Declares one callback that hands a selected MenuOptionItem to its implementer.
 */
package com.norvevik.besoccer.app.more_menu.callbacks

import com.norvevik.besoccer.app.models.more_options.MenuOptionItem

/**
 * More menu callback.
 */
interface MenuOptionsOnClickListener {
    fun onMenuOptionsSelected(menuOptions: MenuOptionItem)
}
