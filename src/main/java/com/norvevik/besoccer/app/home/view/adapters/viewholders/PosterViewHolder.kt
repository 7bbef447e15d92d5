/*
 * Binds a poster item to a single image: it loads the thumbnail with a placeholder, or shows that
 * placeholder directly when there is no thumbnail. Taps on the image go to an optional listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.PosterOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Poster

class PosterViewHolder(parentView: ViewGroup, private val posterOnClickListener: PosterOnClickListener?) : BaseViewHolder(parentView, R.layout.poster_item) {

    private val context: Context

    init {
        context = parentView.context
    }

    override fun bind(item: GenericItem) {
        val poster = item as Poster

        // The placeholder is set directly when there is no thumbnail, so a recycled view never
        // keeps the previous poster's image.
        if (poster.thumb != null) {
            RFImageLoader().displayImage(context,
                    poster.thumb,
                    itemView.findViewById<ImageView>(R.id.poster_iv_image),
                    RFDisplayImageOptions(R.drawable.nofoto_img))
        } else {
            itemView.findViewById<ImageView>(R.id.poster_iv_image).setImageResource(R.drawable.nofoto_img)
        }
        // Taps are ignored when no listener was given. The lambda captures this bind's poster, so
        // each rebind replaces it.
        itemView.findViewById<ImageView>(R.id.poster_iv_image).setOnClickListener { v -> posterOnClickListener?.onPosterClicked(v, poster) }
    }

}
