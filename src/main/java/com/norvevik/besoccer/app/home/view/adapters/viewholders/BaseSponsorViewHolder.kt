/*
 * Open base holder that shows or hides a sponsor cell inside whatever layout a subclass supplies
 * and forwards taps on that cell to an optional SponsorOnClickListener. Its own bind does nothing,
 * so the cell is drawn only through drawSponsorItem. drawSponsorItem stores the sponsor in a
 * field, and the click handler reads that field when the tap happens.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Sponsor

open class BaseSponsorViewHolder(
    parentView: ViewGroup,
    layoutId: Int,
    private val onClickListener: SponsorOnClickListener?
) : BaseViewHolder(parentView, layoutId) {

    private val context: Context = parentView.context
    /**
     * Holds the last non-null sponsor given to drawSponsorItem; a call with null leaves it
     * unchanged.
     */
    private var sponsor: Sponsor? = null

    override fun bind(item: GenericItem) {

    }

    fun drawSponsorItem(item: Sponsor?) {
        if (item != null) {
            sponsor = item
            itemView.findViewById<View>(R.id.baseSponsorViewSponsorCell).visibility = View.VISIBLE
            // A non-zero logoRes selects the logoRes overload of displayImage; with 0 the
            // custom_logo value is shown instead.
            if (item.logoRes != 0)
                RFImageLoader().displayImage(
                    context,
                    item.logoRes,
                    itemView.findViewById<ImageView>(R.id.baseSponsorImageViewSponsorLogo))
            else
                RFImageLoader().displayImage(
                    context,
                    item.custom_logo,
                    itemView.findViewById<ImageView>(R.id.baseSponsorImageViewSponsorLogo))

        } else {
            itemView.findViewById<View>(R.id.baseSponsorViewSponsorCell).visibility = View.GONE
        }

        // This runs after either branch, and the handler reads the sponsor field at tap time
        // rather than the argument passed to this call.
        itemView.findViewById<View>(R.id.baseSponsorViewSponsorCell).setOnClickListener {
            onClickListener?.onSponsorOnClick(sponsor!!)
        }
    }

}
