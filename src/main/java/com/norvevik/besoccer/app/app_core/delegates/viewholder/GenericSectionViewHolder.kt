/*
 * View holder on the generic_section_item layout that shows only a GenericHeader's title.
 */
package com.norvevik.besoccer.app.app_core.delegates.viewholder

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem

/**
 * ViewHolder donde simplemente mostraremos el texto de la cabecera
 */
class GenericSectionViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.generic_section_item) {

    override fun bind(item: GenericItem) {
        // Destructuring takes the header's first component as the title; any other item type fails
        // the cast.
        val (title) = item as GenericHeader
        itemView.findViewById<TextView>(R.id.generic_tv_section).text = title
    }

}
