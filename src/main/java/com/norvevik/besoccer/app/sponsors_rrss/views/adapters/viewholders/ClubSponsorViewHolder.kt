/*
 * Binds a Sponsor into a card: the custom logo goes through RFImageLoader, the name fills the text
 * view, and a tap on the card reaches the optional SponsorOnClickListener. The card is then passed
 * to the base class's applyCardEffect.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Sponsor

class ClubSponsorViewHolder(parentView: ViewGroup, private val sponsorOnClickListener: SponsorOnClickListener?) :
        BaseViewHolder(parentView, R.layout.club_sponsor_item) {

    /**
     * Captured once from the parent view and reused on every bind for image loading.
     */
    private val context: Context

    init {
        this.context = parentView.context
    }

    override fun bind(item: GenericItem) {
        val sponsor = item as Sponsor
        // With no custom logo the image is cleared, and a null name becomes empty text, so a
        // rebound card does not show the previous sponsor's logo or name.
        if (sponsor.custom_logo != null) {
            RFImageLoader().displayImage(context, sponsor.custom_logo!!, itemView.findViewById<ImageView>(R.id.club_sponsor_iv_logo))
        } else {
            itemView.findViewById<ImageView>(R.id.club_sponsor_iv_logo).setImageDrawable(null)
        }
        if (sponsor.name != null) {
            itemView.findViewById<AppCompatTextView>(R.id.club_sponsor_tv_name).text = sponsor.name
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.club_sponsor_tv_name).text = ""
        }
        // Each bind replaces the card's listener, so a tap reports the sponsor bound last; with no
        // listener the tap does nothing.
        itemView.findViewById<ConstraintLayout>(R.id.club_sponsor_ll_card).setOnClickListener {
            if (sponsorOnClickListener != null) {
                sponsorOnClickListener!!.onSponsorOnClick(sponsor)
            }
        }
        applyCardEffect(item, itemView.findViewById<ConstraintLayout>(R.id.club_sponsor_ll_card))
    }
}
