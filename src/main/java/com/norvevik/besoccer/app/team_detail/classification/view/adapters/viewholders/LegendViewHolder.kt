/*
 * Binds one legend row: a swatch colored from a color resource looked up by name, the title, a
 * header only on the first row and a bottom-card background only on the last row.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.LegendInfo

class LegendViewHolder(parentView: ViewGroup, private val context: Context) :
    BaseViewHolder(parentView, R.layout.legend_item) {

    override fun bind(item: GenericItem) {
        // Unchecked cast: the adapter must send only LegendInfo items here, or a
        // ClassCastException is thrown.
        drawLegendItem(item as LegendInfo)
    }

    private fun drawLegendItem(item: LegendInfo) {

        // The second parameter is the resource type (drawable, string, color...) that we're looking for
        val id =
            context.resources.getIdentifier("legend" + item.pos, "color", context.packageName)

        // getIdentifier returns 0 when no color named, say, legend3 exists; the swatch is then
        // cleared so a reused view keeps no earlier color.
        if (id != 0) {

            itemView.findViewById<View>(R.id.li_v_legend_color).run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        id
                    )
                ) // we've got it!
            }

        } else {
            itemView.findViewById<View>(R.id.li_v_legend_color).background = null
        }

        itemView.findViewById<TextView>(R.id.li_tv_competition).run {
            text = item.title
        }

        // Both branches set visibility, and below both branches set a background, because the view
        // is reused for other rows.
        if (item.isFirst) {
            itemView.findViewById<TextView>(R.id.li_tv_header).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.li_tv_header).visibility = View.GONE
        }

        if (item.isLast) {
            itemView.findViewById<LinearLayout>(R.id.card_view).run {
                setBackgroundResource(R.drawable.card_bgwhi_bottom)
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.card_view).run {
                setBackgroundColor( ContextCompat.getColor(context, R.color.white))
            }

        }
    }
}
