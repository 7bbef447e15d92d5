/*
 * Builds and binds poster holders for the home list, accepting any Poster item and passing the
 * listener from construction to each new holder.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.PosterOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PosterViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Poster

/**
 * Delegate class to build the Poster holders
 * @property posterOnClickListener PosterOnClickListener?
 */
class PosterAdapterDelegate(
        private val posterOnClickListener: PosterOnClickListener?
) : BaseAdapterDelegate<Poster, PosterViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is Poster
    }

    /**
     * The listener may be null and is forwarded unchanged to the holder, so null is a valid
     * constructor argument here.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PosterViewHolder {
        return PosterViewHolder(parent, posterOnClickListener)
    }

    override fun onBindViewHolder(item: Poster, viewHolder: PosterViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
