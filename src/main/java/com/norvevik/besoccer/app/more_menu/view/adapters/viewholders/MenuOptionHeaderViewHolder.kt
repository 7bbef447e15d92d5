/*
 * Shows a section header's title in a single TextView. It prefers a string resource looked up by
 * the title's name and falls back to the raw title text, and it hides the view when the title is
 * missing or empty.
 */
package com.norvevik.besoccer.app.more_menu.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionItem

/**
 * ViewHolder for the MoreOptionsMenu section header
 * */
class MenuOptionHeaderViewHolder(parentView: ViewGroup) :
    BaseViewHolder(parentView, R.layout.more_option_header_item) {

    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws for any item that is not a MenuOptionItem; the header delegate only
        // routes such items here.
        val option = item as MenuOptionItem
        var textResource = 0

        // The resource lookup runs only for a non-null, non-empty title, and textResource stays 0
        // otherwise.
        if (option.title != null && !option.title.equals("", true)){
            textResource = ResourcesManager.getStringIdentifier(context, option.title)
        }

        // A non-zero result is used as a string resource id. Zero means the lookup was skipped or
        // found nothing, so the raw title is tried next.
        if (textResource != 0){
            itemView.findViewById<TextView>(R.id.option_header_tv_section).text = context.resources.getString(textResource)
            // Visibility is set in every branch because a recycled holder may still be GONE from
            // an earlier item.
            itemView.findViewById<TextView>(R.id.option_header_tv_section).visibility = View.VISIBLE
        } else {
            if(option.title != null && !option.title.equals("", true)) {
                itemView.findViewById<TextView>(R.id.option_header_tv_section).text = option.title
                itemView.findViewById<TextView>(R.id.option_header_tv_section).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.option_header_tv_section).visibility = View.GONE
            }
        }
    }
}
