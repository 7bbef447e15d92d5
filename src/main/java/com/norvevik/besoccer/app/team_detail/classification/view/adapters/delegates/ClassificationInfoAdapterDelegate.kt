/*
 * Connects `ClassificationInfo` items to a `ClassificationInfoViewHolder`. On bind, that holder
 * writes a single text line made of the league name and, when present, a formatted round label.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.ClassificationInfo
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders.ClassificationInfoViewHolder

class ClassificationInfoAdapterDelegate : BaseAdapterDelegate<ClassificationInfo, ClassificationInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ClassificationInfoViewHolder {
        return ClassificationInfoViewHolder(parent)
    }

    /**
     * The match is a type check only; the list and position arguments are not used.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is ClassificationInfo
    }

    override fun onBindViewHolder(item: ClassificationInfo, viewHolder: ClassificationInfoViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
