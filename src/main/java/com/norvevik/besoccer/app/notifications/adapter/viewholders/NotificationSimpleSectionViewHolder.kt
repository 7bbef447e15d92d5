/*
 * Writes a section item's title into section_title_tv. The caller supplies the layout id, so this
 * holder works with any layout that holds that TextView.
 */
package com.norvevik.besoccer.app.notifications.adapter.viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationSimpleSection

class NotificationSimpleSectionViewHolder(parentView: ViewGroup, layoutId: Int) : BaseViewHolder(parentView, layoutId) {

    override fun bind(item: GenericItem) {
        // Throws ClassCastException for any other GenericItem type.
        item as NotificationSimpleSection
        itemView.findViewById<TextView>(R.id.section_title_tv).text = item.title
    }
}
