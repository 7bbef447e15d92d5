/*
 * Defines how menu options are loaded: the caller passes a request and gets the result or a
 * failure through a callback, not a return value.
 */
package com.norvevik.besoccer.app.more_menu.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionsRequest

interface MenuRepository {
    fun loadMenuOptions(request: MenuOptionsRequest,
                        callback: GenericApiResponseCallback<List<GenericItem>>)
}
