/*
 * View holder that shows a GenericHeader's title and optional subtitle in whatever layout the
 * caller passes in. That layout has to contain titleTv and subtitleTv.
 */
package com.norvevik.besoccer.app.app_core.delegates.common.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

class HeaderViewHolder(parentView: ViewGroup, layoutId: Int) : BaseViewHolder(parentView, layoutId) {

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException for any item that is not a GenericHeader.
        bindHeader(item as GenericHeader)
    }

    private fun bindHeader(genericHeader: GenericHeader) {
        val textTitle = itemView.findViewById<TextView>(R.id.titleTv)
        val textSubtitle = itemView.findViewById<TextView>(R.id.subtitleTv)

        textTitle.text = genericHeader.title
        // Null and empty subtitles both set the view to GONE, so it takes up no space. For
        // example, subtitle "" gives GONE, and "Liga" gives VISIBLE with that text.
        if (genericHeader.subtitle?.isNotEmpty() == true) {
            textSubtitle.text = genericHeader.subtitle
            textSubtitle.visibility = View.VISIBLE
        } else {
            textSubtitle?.visibility = View.GONE
        }
    }
}
