/*
 * Builds promo header holders for the home list: any GenericHeader is accepted, its holder is made
 * from the parent alone with no layout or listener passed, and binding hands the header to it.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PromoHomeHeaderViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

/**
 * Delegate class to build the promo home header holders
 */
class PromoHomeHeaderAdapterDelegate : BaseAdapterDelegate<GenericHeader, PromoHomeHeaderViewHolder>() {

    /**
     * The check is by type only, so every GenericHeader instance in the list matches this
     * delegate.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is GenericHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): PromoHomeHeaderViewHolder {

        return PromoHomeHeaderViewHolder(parent)
    }

    override fun onBindViewHolder(item: GenericHeader, viewHolder: PromoHomeHeaderViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
