/*
 * Fills one promotion row: loads the image, shows or hides the title, and reports card taps with
 * the holder's adapter position. bind casts its GenericItem to Promotion, so only Promotion items
 * may reach it.
 */
package com.norvevik.besoccer.app.promotions.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.promotions.Promotion
import kotlinx.android.synthetic.main.promotions_news_item.view.*

class PromotionNewsViewHolder(
    parentView: ViewGroup,
    layoutId: Int, private val listener: OnItemClickListener?
) : BaseViewHolder(parentView, layoutId) {

    private val context: Context

    init {
        context = parentView.context
    }

    override fun bind(item: GenericItem) {
        drawPromotionNews(item as Promotion)
    }

    private fun drawPromotionNews(item: Promotion) {
        val imageLoader = RFImageLoader()
        imageLoader.displayImage(context, item.urlImg, itemView.promotionImageViewImage)
        // A null or empty title sets GONE so the row collapses; the VISIBLE branch restores rows
        // that a recycled holder had hidden.
        if (item.title != null && !item.title.equals("", ignoreCase = true)) {
            itemView.promotionTextViewTitle.visibility = View.VISIBLE
            itemView.promotionTextViewTitle.text = item.title
        } else {
            itemView.promotionTextViewTitle.visibility = View.GONE
        }
        itemView.pni_cv_card.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place.
            listener?.onClick(
                it,
                adapterPosition
            )
        }

    }
}
