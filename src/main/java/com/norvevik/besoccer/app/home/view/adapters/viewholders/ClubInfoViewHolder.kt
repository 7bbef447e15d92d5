/*
 * Fills the clubinfo_item layout from a HomeClubInfo, which holds an optional title and up to two
 * ClubInfo entries placed in two fixed card slots. bind casts the item and shows or hides the
 * title. It then treats each slot the same way. A present club makes its card visible, loads its
 * image when there is a url, and makes a tap on the card report that club to the
 * ClubInfoOnclickListener. A missing club hides its card. Visibility is set on both branches at
 * every bind, so a recycled row does not keep an earlier show or hide state.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.ClubInfoOnclickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClubInfo
import com.norvevik.besoccer.app.models.home.HomeClubInfo

class ClubInfoViewHolder(
    parentView: ViewGroup,
    private val itemClickListener: ClubInfoOnclickListener?
) : BaseViewHolder(
    parentView,
    R.layout.clubinfo_item
) {
    private val context: Context = parentView.context
    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException for any item that is not a HomeClubInfo.
        val clubInfo = item as HomeClubInfo
        val club1: ClubInfo? = clubInfo.club1
        val club2: ClubInfo? = clubInfo.club2

        // Null and empty titles both hide the header; ignoreCase makes no difference against an
        // empty string.
        if (clubInfo.title != null && !clubInfo.title.equals("", true)) {
            itemView.findViewById<TextView>(R.id.clubinfo_tv_title).text = clubInfo.title
            itemView.findViewById<TextView>(R.id.clubinfo_tv_title).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.clubinfo_tv_title).visibility = View.GONE
        }

        // The two slots are independent. For example, club1 null with club2 set hides the first
        // card and shows only the second.
        if (club1 != null) {
            itemView.findViewById<CardView>(R.id.clubinfo_cv_item1).visibility = View.VISIBLE
            // With a null image_url no load starts, so the image view keeps what it held before;
            // nofoto_img is passed in the display options only when a load is made.
            if (club1.image_url != null) {
                RFImageLoader().displayImage(
                    context,
                    club1.image_url,
                    itemView.findViewById<ImageView>(R.id.club_info_iv_image1),
                    RFDisplayImageOptions(R.drawable.nofoto_img)
                )
            }
            // The lambda captures club1 from this bind, and each bind replaces the card's previous
            // listener, so a tap reports the club that is bound now.
            itemView.findViewById<CardView>(R.id.clubinfo_cv_item1).setOnClickListener {
                itemClickListener?.onClubInfoClicked(club1)
            }
        } else {
            itemView.findViewById<CardView>(R.id.clubinfo_cv_item1).visibility = View.GONE
        }

        if (club2 != null) {
            itemView.findViewById<CardView>(R.id.clubinfo_cv_item2).visibility = View.VISIBLE
            if (club2.image_url != null) {
                RFImageLoader().displayImage(
                    context,
                    club2.image_url,
                    itemView.findViewById<ImageView>(R.id.club_info_iv_image2),
                    RFDisplayImageOptions(R.drawable.nofoto_img)
                )
            }
            itemView.findViewById<CardView>(R.id.clubinfo_cv_item2).setOnClickListener {
                itemClickListener?.onClubInfoClicked(club2)
            }
        } else {
            itemView.findViewById<CardView>(R.id.clubinfo_cv_item2).visibility = View.GONE
        }
    }
}
