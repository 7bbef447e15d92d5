/*
 * Binds one Instagram picture. It loads the item's thumbnail into the poster image and reports
 * taps on that image to the optional listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.InstagramOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.InstagramItem

class InstagramViewHolder(
  parentView: ViewGroup,
  private val instagramOnClickListener: InstagramOnClickListener?
) : BaseViewHolder(parentView, R.layout.home_instagram_item) {

  private val context: Context = parentView.context

  override fun bind(item: GenericItem) {
    val instagram = item as InstagramItem
    val imageLoader = RFImageLoader()
    // A null thumb is replaced by an empty string before the call, so displayImage never receives
    // null for the URL.
    imageLoader.displayImage(
      context,
      instagram.thumb?: "",
      itemView.findViewById<ImageView>(R.id.poster_iv_image)
    )
    // Set again on every bind so that a tap reports the item bound now, not one from an earlier
    // use of this holder.
    itemView.findViewById<ImageView>(R.id.poster_iv_image).setOnClickListener {
      instagramOnClickListener?.onInstragramPictureClicked(instagram)
    }
  }

}
