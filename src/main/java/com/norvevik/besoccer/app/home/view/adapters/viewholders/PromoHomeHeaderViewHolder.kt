/*
 * Shows a promo section header by writing the bound GenericHeader's title into its text view.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class PromoHomeHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.promo_title) {

    override fun bind(item: GenericItem) {
        // Any item that is not a GenericHeader makes this cast throw.
        val headerPromo = item as GenericHeader
        bindTitle(headerPromo)
    }

    private fun bindTitle(item: GenericHeader) {
        itemView.findViewById<TextView>(R.id.promo_tv_title).text = item.title
    }
}
