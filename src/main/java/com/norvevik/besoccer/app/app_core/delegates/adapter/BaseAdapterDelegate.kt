package com.norvevik.besoccer.app.app_core.delegates.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem

/**
 * Base of every adapter delegate: handles the [I] items of a list of [GenericItem] with view
 * holders of type [VH].
 */
abstract class BaseAdapterDelegate<I : GenericItem, VH : RecyclerView.ViewHolder> :
    AbsListItemAdapterDelegate<I, GenericItem, VH>()
