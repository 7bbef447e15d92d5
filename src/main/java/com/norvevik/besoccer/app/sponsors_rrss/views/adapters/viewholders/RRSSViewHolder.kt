/*
 * Shows one SocialNetworks entry: a title taken from its type and translated when the type names a
 * string resource, the network's name, and its icon. A tap on the row goes to the optional
 * SocialNetworkOnClickListener with the bound entry.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworks
import com.norvevik.besoccer.app.sponsors_rrss.callbacks.SocialNetworkOnClickListener

class RRSSViewHolder(parentView: ViewGroup, private val rrssOnClickListener: SocialNetworkOnClickListener?) :
    BaseViewHolder(parentView, R.layout.rrss_item) {

    private val context: Context

    init {
        this.context = parentView.context
    }

    override fun bind(item: GenericItem) {
        val social = item as SocialNetworks
        // For example, a type of "x" with no matching string resource gives a resId of 0, and the
        // title stays "x".
        var title = if (social.type != null) social.type!! else ""
        // The network type may be a string resource key; use its translation when one exists
        val resId = ResourcesManager.getStringIdentifier(context, title)
        title = if (resId != 0) context.resources.getString(resId) else title
        itemView.findViewById<TextView>(R.id.social_title_tv).text = title
        // Null name and logo fields become empty strings, so the text is cleared and the loader
        // always receives a non-null URL.
        val social_name = if (social.name != null) social.name!! else ""
        itemView.findViewById<TextView>(R.id.pdsi_social_name_tv).text = social_name
        val url_ico = if (social.rrss_logo != null) social.rrss_logo!! else ""
        RFImageLoader().displayImage(context, url_ico, itemView.findViewById<ImageView>(R.id.pdsi_social_ico_iv))

        // Rebinding replaces the row's listener, so a click passes the entry bound last; without a
        // listener the tap is ignored.
        itemView.findViewById<RelativeLayout>(R.id.cell_bg).setOnClickListener {
            if (rrssOnClickListener != null) {
                rrssOnClickListener!!.onSocialNetworkClicked(social)
            }
        }
    }
}
