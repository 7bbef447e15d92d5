/*
 * Connects standing-table rows to a delegate-based list adapter. A `ClassificationRow` item gets a
 * `ClassificationViewHolder`, which is built with this delegate's team id and draws the row when
 * bound.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationRow
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders.ClassificationViewHolder

/**
 * `currentTeamId` is only handed to each view holder this delegate creates. The holder replaces a
 * null or empty id with its own fallback.
 */
class ClassificationAdapterDelegate(private val currentTeamId: String?) :
    BaseAdapterDelegate<ClassificationRow, ClassificationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ClassificationViewHolder {
        return ClassificationViewHolder(parent, currentTeamId)
    }

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is ClassificationRow
    }

    override fun onBindViewHolder(item: ClassificationRow, viewHolder: ClassificationViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
