/*
 * Binds the home news footer, whose only action is the see-more button; a click asks the listener
 * for more of the NEWS page.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.Button

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.SeeMoreClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SeeMoreItem

class NewsFooterViewHolder(parentView: ViewGroup, private val listener: SeeMoreClickListener) : BaseViewHolder(parentView, R.layout.footer_news_home){

    /**
     * The item is not read, so every footer binds the same way; each bind replaces the button's
     * previous listener.
     */
    override fun bind(item: GenericItem) {
        itemView.findViewById<Button>(R.id.button_see_more_news).setOnClickListener {
            listener.onSeeMoreClickListener(SeeMoreItem.PAGES.NEWS)
        }
    }
}
