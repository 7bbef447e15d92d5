/*
 * Binds a see-more header: its title text and a button that reports the bound item's page to the
 * listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.SeeMoreClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SeeMoreItem

class SeeMoreHeaderViewHolder(parentView: ViewGroup, private val listener: SeeMoreClickListener) : BaseViewHolder(parentView, R.layout.single_header_news_home) {

    private lateinit var item: SeeMoreItem

    override fun bind(item: GenericItem) {
        this.item = item as SeeMoreItem
        itemView.findViewById<TextView>(R.id.title_see_more_header).text = this.item.title
        // After the cast, item is smart-cast to SeeMoreItem, so a tap passes the page of the item
        // from this bind. The listener is replaced on every bind.
        itemView.findViewById<TextView>(R.id.see_more_button).setOnClickListener { listener.onSeeMoreClickListener(item.page) }
    }
}
