/*
 * Renders MVPPlayer entries: the type test accepts only MVPPlayer, each holder is created with the
 * mvp_item layout and the sponsor and MVP listeners, and binding goes through drawMVPScreen
 * instead of a bind method.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.MVPClickListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.MVPViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.MVPPlayer

class MVPAdapterDelegate(private val sponsorListener: SponsorOnClickListener,
                         private val mvpClickListener: MVPClickListener,
) : BaseAdapterDelegate<MVPPlayer, MVPViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is MVPPlayer
    }

    override fun onCreateViewHolder(parent: ViewGroup): MVPViewHolder {
        // The delegate supplies the layout resource here, so switching the MVP row layout means
        // changing this argument.
        return MVPViewHolder(parent, R.layout.mvp_item, sponsorListener, mvpClickListener)
    }

    override fun onBindViewHolder(item: MVPPlayer, viewHolder: MVPViewHolder, payloads: List<Any>) {
        viewHolder.drawMVPScreen(item)
    }

}
