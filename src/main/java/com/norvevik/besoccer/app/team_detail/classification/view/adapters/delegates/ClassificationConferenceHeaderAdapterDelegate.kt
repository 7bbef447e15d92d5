/*
 * Binds classification conference items to their header row in a list. isForViewType claims any
 * ClassificationConference item, whatever the list or position. onCreateViewHolder builds a
 * ClassificationConferenceHeaderViewHolder on the parent. onBindViewHolder hands the item to the
 * holder's bind and ignores payloads, so a partial update redraws the whole row.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationConference
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders.ClassificationConferenceHeaderViewHolder

class ClassificationConferenceHeaderAdapterDelegate :
    BaseAdapterDelegate<ClassificationConference, ClassificationConferenceHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ClassificationConferenceHeaderViewHolder {
        return ClassificationConferenceHeaderViewHolder(parent)
    }

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is ClassificationConference
    }

    override fun onBindViewHolder(item: ClassificationConference, viewHolder: ClassificationConferenceHeaderViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
