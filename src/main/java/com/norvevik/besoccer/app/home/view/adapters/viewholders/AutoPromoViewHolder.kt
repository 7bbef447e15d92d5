/*
 * Binds one auto-promotion entry of the home list to the autopromo_home_item layout and turns a
 * tap on its root into a sponsor click that carries the promo's url. bind casts the generic item
 * to AutoPromo and hands it to drawAutoPromo. drawAutoPromo wires the click, starts an
 * asynchronous Coil load of the logo into the image view, and shows or hides the body text. Views
 * are looked up from itemView on every bind rather than kept in fields.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.AutoPromo
import com.norvevik.besoccer.app.models.home.Sponsor

class AutoPromoViewHolder(
    parentView: ViewGroup,
    private val sponsorOnClickListener: SponsorOnClickListener?
) : BaseViewHolder(
    parentView,
    R.layout.autopromo_home_item
) {
    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException if any other GenericItem subtype is bound to this
        // holder.
        val autoPromo = item as AutoPromo
        drawAutoPromo(autoPromo)
    }

    private fun drawAutoPromo(autoPromo: AutoPromo) {
        // Set on every bind, so a recycled holder reports the current item's url. The url is read
        // at tap time; a promo with no url ignores the tap.
        itemView.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            val url = autoPromo.url ?: return@setOnClickListener
            // The listener only accepts a Sponsor, so the url is wrapped in one whose first two
            // arguments are fixed literals; only url varies from promo to promo.
            val sponsor = Sponsor("0", 0, url = url)
            sponsorOnClickListener?.onSponsorOnClick(sponsor)
        }
        // Only a non-null, non-empty logo starts a load; the ignoreCase flag has no effect when
        // comparing with an empty string.
        if (autoPromo.promo_logo != null && !autoPromo.promo_logo.equals("", true)) {
            val imageView = itemView.findViewById<ImageView>(R.id.autopromoIvImage)
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            loader.enqueue(ImageRequest.Builder(imageView.context).data(autoPromo.promo_logo).target(imageView).build())
        }
        // The else branch sets GONE so that a recycled row shows no body text from an earlier
        // item; GONE also frees the text view's space in the layout.
        if (autoPromo.body != null && !autoPromo.body.equals("")) {
            itemView.findViewById<TextView>(R.id.autopromoTvText).text = autoPromo.body
            itemView.findViewById<TextView>(R.id.autopromoTvText).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.autopromoTvText).visibility = View.GONE
        }
    }

}
