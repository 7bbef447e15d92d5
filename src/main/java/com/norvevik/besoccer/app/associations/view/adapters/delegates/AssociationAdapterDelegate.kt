/*
 * Adapter delegate that claims any list item that is an Association and renders it with
 * AssociationViewHolders. The click listener given at construction goes into every holder it
 * creates.
 */
package com.norvevik.besoccer.app.associations.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.associations.view.adapters.viewholders.AssociationViewHolders
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.Association

class AssociationAdapterDelegate(private val itemClickListener: OnItemClickListener) : BaseAdapterDelegate<Association, AssociationViewHolders>() {

    /**
     * Only the item's runtime type decides; the list and position play no part.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is Association
    }

    override fun onCreateViewHolder(parent: ViewGroup): AssociationViewHolders {
        return AssociationViewHolders(parent, itemClickListener)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: Association, holder: AssociationViewHolders, payloads: List<Any>) {
        holder.bind(item)
    }
}
