/*
 * Connects `GenericHeader` items to a `ClassificationHeaderViewHolder`. That holder inflates a
 * fixed header layout and binds nothing from the item, so every header shows the same content.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders.ClassificationHeaderViewHolder

class ClassificationHeaderAdapterDelegate : BaseAdapterDelegate<GenericHeader, ClassificationHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ClassificationHeaderViewHolder {
        return ClassificationHeaderViewHolder(parent)
    }

    /**
     * The match is a type check only; the list and position arguments are not used.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is GenericHeader
    }

    /**
     * The call reaches `ClassificationHeaderViewHolder.bind`, whose body is empty, so the item
     * leaves no trace on the view.
     */
    override fun onBindViewHolder(item: GenericHeader, viewHolder: ClassificationHeaderViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
