/*
 * Fills one live commentary row with a time label, a message and an optional icon. The time label
 * shows the match minute when one is given and is not "0"; otherwise it falls back to the clock
 * time taken from the entry date. One image loader is created per holder and reused for every
 * bind.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view.adapter.viewholder

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.LiveGame
import com.norvevik.besoccer.app.utils.stringFormatDate

class LiveGameViewHolder(
    parentView: ViewGroup,
    @LayoutRes layoutId: Int
) :
    BaseViewHolder(parentView, layoutId) {

    private val context = parentView.context
    private val imageLoader: RFImageLoader = RFImageLoader()

    override fun bind(item: GenericItem) {
        val liveGame = item as LiveGame

        // For example, minute "67" is shown as is. Minute "0" or null uses the date instead, so a
        // date ending in 18:30:00 is shown as "18:30" through stringFormatDate.
        if (liveGame.minute != null && !liveGame.minute.equals("0", ignoreCase = true)) {
            itemView.findViewById<AppCompatTextView>(R.id.liveGameTextViewMinute).text = liveGame.minute
        } else {
            val hour = stringFormatDate(liveGame.date, "yyy-MM-dd HH:mm:ss", "HH:mm")
            itemView.findViewById<AppCompatTextView>(R.id.liveGameTextViewMinute).text = hour
        }
        // Colour and typeface are set again on every bind because holders are recycled. A null
        // comment clears the message text.
        if (liveGame.comment != null) {
            itemView.findViewById<TextView>(R.id.liveGameTextViewMessage)
                .setTextColor(context.resources.getColor(R.color.black))
            itemView.findViewById<TextView>(R.id.liveGameTextViewMessage).setTypeface(null, Typeface.NORMAL)
            itemView.findViewById<TextView>(R.id.liveGameTextViewMessage).text = liveGame.comment
        } else {
            itemView.findViewById<TextView>(R.id.liveGameTextViewMessage).text = ""
        }
        // A null or empty image path hides the icon with INVISIBLE, so it keeps its space in the
        // row. Otherwise the icon is made visible again before loading, since a recycled holder
        // may have hidden it.
        if (liveGame.img != null && !liveGame.img.equals("", ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.liveGameImageViewIcon).visibility = View.VISIBLE
            imageLoader.displayImage(
                context, liveGame.img,
                itemView.findViewById(R.id.liveGameImageViewIcon) as ImageView
            )
        } else {
            itemView.findViewById<ImageView>(R.id.liveGameImageViewIcon).visibility = View.INVISIBLE
        }
    }
}
