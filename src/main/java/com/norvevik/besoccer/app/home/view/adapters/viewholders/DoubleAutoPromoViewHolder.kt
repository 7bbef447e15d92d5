/*
 * Binds a DoubleAutoPromo to the double_autopromo_item layout in the same way as the single-promo
 * holder, with two differences: the root is a CardView, and the body text is a second tap target.
 * bind casts the item and delegates to drawAutoPromo. drawAutoPromo registers the root click,
 * loads a non-blank logo through Coil and shows or hides the body. Both tap targets build the same
 * url-only Sponsor and pass it to the optional SponsorOnClickListener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.DoubleAutoPromo
import com.norvevik.besoccer.app.models.home.Sponsor

class DoubleAutoPromoViewHolder(
    parentView: ViewGroup,
    private val sponsorOnClickListener: SponsorOnClickListener?
) : BaseViewHolder(
    parentView,
    R.layout.double_autopromo_item
) {
    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException for any item that is not a DoubleAutoPromo.
        val autoPromo = item as DoubleAutoPromo
        drawAutoPromo(autoPromo)
    }

    private fun drawAutoPromo(autoPromo: DoubleAutoPromo) {
        // The url is read at tap time; a promo with no url ignores the tap.
        itemView.findViewById<CardView>(R.id.root).setOnClickListener {
            val url = autoPromo.url ?: return@setOnClickListener
            val sponsor = Sponsor("0", 0, url = url)
            sponsorOnClickListener?.onSponsorOnClick(sponsor)
        }
        // enqueue returns at once; the image reaches the view only when Coil finishes loading,
        // after this method has returned.
        if (autoPromo.promo_logo != null && !autoPromo.promo_logo.equals("", true)) {
            val imageView = itemView.findViewById<ImageView>(R.id.autopromoIvImage)
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            loader.enqueue(ImageRequest.Builder(imageView.context).data(autoPromo.promo_logo).target(imageView).build())
        }
        if (autoPromo.body != null && !autoPromo.body.equals("")) {
            itemView.findViewById<TextView>(R.id.autopromoTvText).text = autoPromo.body
            itemView.findViewById<TextView>(R.id.autopromoTvText).visibility = View.VISIBLE
            // Taps on the body run the same url check and send an equal Sponsor, so the result
            // matches a tap on the card.
            itemView.findViewById<TextView>(R.id.autopromoTvText).setOnClickListener {
                val url = autoPromo.url ?: return@setOnClickListener
                val sponsor = Sponsor("0", 0, url = url)
                sponsorOnClickListener?.onSponsorOnClick(sponsor)
            }
        } else {
            // The text view keeps any listener set earlier, but a view that is GONE receives no
            // taps.
            itemView.findViewById<TextView>(R.id.autopromoTvText).visibility = View.GONE
        }
    }
}
