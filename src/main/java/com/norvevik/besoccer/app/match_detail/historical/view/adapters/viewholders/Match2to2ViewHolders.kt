/*
 * Draws one past meeting between two teams: names, competition, shields, a streak badge, a date
 * split into day, month and year, and the result or hour text. It alternates the date strip's
 * color by position and highlights the winner's name. Every view is set on each bind, so a reused
 * row keeps nothing from an earlier match.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.MatchsUtils
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Match2to2
import com.norvevik.besoccer.app.utils.stringFormatDate

class Match2to2ViewHolders(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.match_h2h_item) {

    private val context = parentView.context
    /**
     * Read once when the holder is created and reused on every bind as the hour-format flag passed
     * to getResultOrHour.
     */
    private val is24hFormat = DateFormat.is24HourFormat(context)

    override fun bind(item: GenericItem) {
        // The cast throws for any other type; Match2h2AdapterDelegate binds only Match2to2 items
        // to this holder.
        val match = item as Match2to2
        drawMatch2to2(match)
    }

    private fun drawMatch2to2(item: Match2to2) {
        itemView.findViewById<TextView>(R.id.match_tv_competition).text = item.competition ?: ""
        itemView.findViewById<TextView>(R.id.match_tv_local).text = item.local
        itemView.findViewById<TextView>(R.id.match_tv_visitor).text = item.visitor
        // Shields load only when non-null. A null shield clears the image from any earlier bind.
        if (item.localShield != null) {
            RFImageLoader().displayImage(context, item.localShield, itemView.findViewById(R.id.match_iv_shield_local))
        } else {
            itemView.findViewById<ImageView>(R.id.match_iv_shield_local).setImageDrawable(null)
        }
        if (item.visitorShield != null) {
            RFImageLoader().displayImage(context, item.visitorShield, itemView.findViewById(R.id.match_iv_shield_visitor))
        } else {
            itemView.findViewById<ImageView>(R.id.match_iv_shield_visitor).setImageDrawable(null)
        }

        // The streak value supplies both the badge text and its background color resource, so the
        // two stay in step.
        itemView.findViewById<TextView>(R.id.match_tv_streak).text = MatchsUtils.getLocalWinLoseKey(context.resources, item.streak)
        itemView.findViewById<TextView>(R.id.match_tv_streak).setBackgroundColor(ContextCompat.getColor(context, MatchsUtils.getLocalStreakColor(item.streak)))

        // Each call reads shedule with the yyyy/MM/dd pattern and writes out one field: the
        // two-digit day, the short month name or the four-digit year. Some locales add a dot to
        // short month names, which replace strips.
        val day = stringFormatDate(item.shedule, "yyyy/MM/dd", "dd")
        val month = stringFormatDate(item.shedule, "yyyy/MM/dd", "MMM").replace(".", "")
        val year = stringFormatDate(item.shedule, "yyyy/MM/dd", "yyyy")
        itemView.findViewById<TextView>(R.id.match_tv_date_day).text = day
        itemView.findViewById<TextView>(R.id.match_tv_date_month).text = month
        itemView.findViewById<TextView>(R.id.match_tv_date_year).text = year

        // Even positions get colorPrimary and odd ones colorPrimaryDark, so rows 0, 1 and 2 show
        // primary, dark, primary. adapterPosition is read at bind time.
        val colorBg = if (adapterPosition % 2 == 0) R.color.colorPrimary else R.color.colorPrimaryDark
        itemView.findViewById<View>(R.id.match_v_date_bg).setBackgroundColor(ContextCompat.getColor(context, colorBg))
        // getResultOrHour receives the whole match along with the cached is24hFormat flag.
        val time = MatchsUtils.getResultOrHour(context.resources, item, is24hFormat)
        itemView.findViewById<AppCompatTextView>(R.id.match_tv_result).text = time

        val localScore = item.r1.toIntSaveMode()
        val awayScore = item.r2.toIntSaveMode()

        // Both names are recolored in every branch. The winner gets colorPrimary and the loser
        // black_trans_40, and a draw such as 1-1 dims both.
        when {
            localScore > awayScore -> {
                itemView.findViewById<TextView>(R.id.match_tv_local).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                itemView.findViewById<TextView>(R.id.match_tv_visitor).setTextColor(ContextCompat.getColor(context, R.color.black_trans_40))
            }
            awayScore > localScore -> {
                itemView.findViewById<TextView>(R.id.match_tv_local).setTextColor(ContextCompat.getColor(context, R.color.black_trans_40))
                itemView.findViewById<TextView>(R.id.match_tv_visitor).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            else -> {
                itemView.findViewById<TextView>(R.id.match_tv_local).setTextColor(ContextCompat.getColor(context, R.color.black_trans_40))
                itemView.findViewById<TextView>(R.id.match_tv_visitor).setTextColor(ContextCompat.getColor(context, R.color.black_trans_40))
            }
        }
    }
}
