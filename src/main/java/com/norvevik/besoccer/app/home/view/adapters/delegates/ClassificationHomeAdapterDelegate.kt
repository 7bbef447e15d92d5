/*
 * Shows ClassificationHome items in a delegating list adapter. Items are matched by runtime type.
 * Holders are built from the parent view, the parent's context and the click listener given at
 * construction. Binding hands each item to the holder as a GenericItem.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.ClassificationOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.ClassificationHomeViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationHome

/**
 * One listener instance serves every holder created here.
 */
class ClassificationHomeAdapterDelegate(private val listener: ClassificationOnClickListener):
        BaseAdapterDelegate<ClassificationHome, ClassificationHomeViewHolder>() {

    /**
     * Matches on runtime type alone; neighbours and position play no part.
     */
    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        return item is ClassificationHome
    }

    override fun onCreateViewHolder(parent: ViewGroup): ClassificationHomeViewHolder {
        return ClassificationHomeViewHolder(parent, parent.context, listener)
    }

    /**
     * Payloads are never read, so every bind redraws the full item.
     */
    override fun onBindViewHolder(item: ClassificationHome, viewHolder: ClassificationHomeViewHolder,
                                  payloads: MutableList<Any>) {
        viewHolder.bind(item as GenericItem)
    }
}
