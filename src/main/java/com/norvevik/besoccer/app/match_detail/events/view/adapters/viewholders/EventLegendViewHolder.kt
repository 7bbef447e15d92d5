/*
 * Draws one legend row: an action icon and the action's text. The icon is a bundled drawable when
 * one matches the action type. Otherwise it is loaded from the event's icon URL.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Event

class EventLegendViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.legend_event_item) {

    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {

        val actionLegend = item as Event

        val action_type = actionLegend.action_type
        // Builds the drawable name to look up. Types "23" and "24" map to fixed icon names, and
        // any other type becomes "accion" plus the type, so "5" gives "accion5". A null type gives
        // an empty name.
        val actionName = if (action_type != null) {
            //Condiciones para cargarnos de forma natural los iconos que ya tenemos creados independiente de la url del webservice.
            if (actionLegend.action_type == "23") {
                "ico_event_acierto"
            }else if (actionLegend.action_type == "24") {
                  "ico_event_fallo"
            }else {
                "accion" + actionLegend.action_type
            }
        } else ""

        val action_icon = actionLegend.action_icon
        val drawableResId = ResourcesManager.getDrawable(context, actionName)
        // A zero id is treated as no bundled drawable, so the remote icon is loaded through the
        // application context.
        if (drawableResId != 0) {
            itemView.findViewById<ImageView>(R.id.legend_event_iv_action_img).setImageResource(drawableResId)
        } else {
            val imageLoader = RFImageLoader()
            val appContext = context.applicationContext
            imageLoader.displayImage(appContext, action_icon, itemView.findViewById(R.id.legend_event_iv_action_img))
        }

        val action = actionLegend.action
        // With a null action the text view is not written and keeps the text it already had.
        if (action != null) {
            val textView = itemView.findViewById<TextView>(R.id.legend_event_tv_action_text)
            textView.text = action
        }

    }

}
