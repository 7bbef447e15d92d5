/*
 * Delegate that lets a list adapter draw GenericHeader items. isForViewType claims any
 * GenericHeader, onCreateViewHolder builds a GenericSectionViewHolder, and onBindViewHolder passes
 * the header to that holder's bind.
 */
package com.norvevik.besoccer.app.app_core.delegates.adapter

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.viewholder.GenericSectionViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

/**
 * Es el adaptador que se ocupa de [GenericItem] con el tipo [GenericHeader]
 */
class GenericSectionAdapterDelegate  : BaseAdapterDelegate<GenericHeader, GenericSectionViewHolder>() {

    /**
     * The type check alone decides; position and the other items are not looked at.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int) = item is GenericHeader

    override fun onCreateViewHolder(parent: ViewGroup) = GenericSectionViewHolder(parent)

    override fun onBindViewHolder(
            item: GenericHeader,
            viewHolder: GenericSectionViewHolder,
            payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }
}
