/*
 * Shows up to six partner logos in one row cell for a ClubPartners item. bind hides all six image
 * slots, then sizes them all by the first sponsor's level, then walks the sponsor list.
 * getSponsorImage pairs each list index with a slot, and bindSponsor loads that sponsor's logo and
 * sets its click. Slots with no sponsor, or whose sponsor has no custom_logo, stay hidden.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClubPartners
import com.norvevik.besoccer.app.models.home.Sponsor

/**
 * A null sponsorOnClickListener still lets logos show, but taps on them do nothing.
 */
class PartnerLogoViewHolder(parentView: ViewGroup, private val sponsorOnClickListener: SponsorOnClickListener?)
    : BaseViewHolder(parentView, R.layout.partner_level_1_item) {

    /**
     * Context of the parent list, handed to RFImageLoader on every logo load.
     */
    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        val clubPartners = item as ClubPartners
        val sponsorsList = clubPartners.sponsors
        // The holder is reused, so every slot is hidden first; otherwise logos from an earlier
        // item with more sponsors would stay visible.
        clearSponsorCell()
        var i = 0
        // Reads the first sponsor, so the list must not be empty; that one level sizes all six
        // slots.
        setCellsMaxHeight(sponsorsList[0].level)
        for (sponsor in sponsorsList) {
            bindSponsor(getSponsorImage(i), sponsor)
            i++
        }
    }

    private fun getSponsorImage(pos: Int): ImageView {
        // Indexes 0 to 5 map to slots 1 to 6; any other index falls back to slot 1, so a seventh
        // sponsor would replace the first logo.
        return when (pos) {
            0 -> itemView.findViewById(R.id.partner_iv_logo1)
            1 -> itemView.findViewById(R.id.partner_iv_logo2)
            2 -> itemView.findViewById(R.id.partner_iv_logo3)
            3 -> itemView.findViewById(R.id.partner_iv_logo4)
            4 -> itemView.findViewById(R.id.partner_iv_logo5)
            5 -> itemView.findViewById(R.id.partner_iv_logo6)
            else -> itemView.findViewById(R.id.partner_iv_logo1)
        }
    }

    private fun bindSponsor(partnerIvLogo: ImageView, sponsor: Sponsor?) {
        if (sponsor?.custom_logo != null) {
            partnerIvLogo.visibility = View.VISIBLE
            RFImageLoader().displayImage(context,sponsor.custom_logo,partnerIvLogo)
            partnerIvLogo.setOnClickListener {
                // Checked at tap time: a sponsor with no url still shows its logo, but the tap is
                // ignored.
                if (sponsorOnClickListener != null && sponsor.url != null) {
                    sponsorOnClickListener.onSponsorOnClick(sponsor)
                }
            }
        } else {
            partnerIvLogo.visibility = View.GONE
        }
    }

    private fun clearSponsorCell() {
        itemView.findViewById<ImageView>(R.id.partner_iv_logo1).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.partner_iv_logo2).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.partner_iv_logo3).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.partner_iv_logo4).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.partner_iv_logo5).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.partner_iv_logo6).visibility = View.GONE
    }

    private fun setCellsMaxHeight(level: Int) {
        itemView.findViewById<ImageView>(R.id.partner_iv_logo1).maxHeight = getMaxHeightByLevel(level)
        itemView.findViewById<ImageView>(R.id.partner_iv_logo2).maxHeight = getMaxHeightByLevel(level)
        itemView.findViewById<ImageView>(R.id.partner_iv_logo3).maxHeight = getMaxHeightByLevel(level)
        itemView.findViewById<ImageView>(R.id.partner_iv_logo4).maxHeight = getMaxHeightByLevel(level)
        itemView.findViewById<ImageView>(R.id.partner_iv_logo5).maxHeight = getMaxHeightByLevel(level)
        itemView.findViewById<ImageView>(R.id.partner_iv_logo6).maxHeight = getMaxHeightByLevel(level)
    }

    private fun getMaxHeightByLevel(level: Int): Int {
        // Level 1 asks ResourcesManager.getPixels for 35 and any other level for 19, so level 2
        // and level 3 get the same height.
        return ResourcesManager.getPixels(1, if (level == 1) 35 else 19)
    }

}
