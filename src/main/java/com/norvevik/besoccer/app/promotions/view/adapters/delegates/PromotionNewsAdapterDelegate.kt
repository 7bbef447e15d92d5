/*
 * Adapter delegate that claims every Promotion in a mixed GenericItem list and draws it with a
 * PromotionNewsViewHolder inflated from promotions_news_item, handing each holder the shared click
 * listener.
 */
package com.norvevik.besoccer.app.promotions.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.promotions.Promotion
import com.norvevik.besoccer.app.promotions.view.adapters.viewholders.PromotionNewsViewHolder

class PromotionNewsAdapterDelegate(internal var listener: OnItemClickListener) :
    BaseAdapterDelegate<Promotion, PromotionNewsViewHolder>() {

    /**
     * Matching is by type alone; position and neighbouring items are ignored.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean =
        item is Promotion

    override fun onCreateViewHolder(parent: ViewGroup): PromotionNewsViewHolder {
        return PromotionNewsViewHolder(
            parentView = parent,
            layoutId = R.layout.promotions_news_item,
            listener = listener
        )
    }

    override fun onBindViewHolder(
        item: Promotion,
        viewHolder: PromotionNewsViewHolder,
        payloads: List<Any?>
    ) {
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bind(item)
    }
}
