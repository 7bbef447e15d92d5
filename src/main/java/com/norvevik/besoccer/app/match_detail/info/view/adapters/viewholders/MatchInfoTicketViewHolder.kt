/*
 * Fills a ticket card for a match: a live countdown to kick-off, the formatted match date, a buy
 * button that opens the ticket URL, and the two shields and the league logo. bind asks
 * timeRemainDatesInMs for the milliseconds left. When that value is positive, it shows the
 * countdown container and calls initCountDown, whose CountDownTimer rewrites the day, hour, minute
 * and second fields once per second. The timer is kept in mGameTimer across binds, so each new
 * countdown cancels the one from the previous bind of this holder.
 */
package com.norvevik.besoccer.app.match_detail.info.view.adapters.viewholders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.MatchInfoTicket
import com.norvevik.besoccer.app.utils.stringFormatDate
import com.norvevik.besoccer.app.utils.timeRemainDatesInMs

class MatchInfoTicketViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.info_ticket_item) {

    private val context: Context = parentView.context
    private var mGameTimer: CountDownTimer? = null

    /**
     * Each call cancels any running timer and creates a new one that counts from the given
     * dateInMs.
     */
    private fun initCountDown(dateInMs: Long) {
        mGameTimer?.cancel()
        // Ticks every 1000 ms until dateInMs has elapsed.
        mGameTimer = object : CountDownTimer(dateInMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val days: Int
                val hours: Int
                val min: Int
                val seg: Int
                // Worked example: millisUntilFinished 90,061,000 gives segLong 90061. That is 1
                // day (86400), leaving 3661 seconds, which is 1 hour, then 61 seconds, which is 1
                // minute. Since 90061 % 60 is 1, the fields show 01, 01, 01, 01.
                val segLong: Long = millisUntilFinished / 1000
                days = (segLong / (24 * 60 * 60)).toInt()
                val longValue = segLong - days * (24 * 60 * 60)
                hours = (longValue / (60 * 60)).toInt()
                min = ((longValue - hours * (60 * 60)) / 60).toInt()
                // Taking segLong % 60 gives the same remainder as subtracting days, hours and
                // minutes, because 86400 and 3600 are multiples of 60.
                seg = (segLong % 60).toInt()
                // %02d pads to at least two digits, so a countdown of 100 days or more shows three
                // digits.
                val daysFormat = String.format("%02d", days)
                val hoursFormat = String.format("%02d", hours)
                val minFormat = String.format("%02d", min)
                val segFormat = String.format("%02d", seg)
                itemView.findViewById<TextView>(R.id.info_tv_num_day).text = daysFormat
                itemView.findViewById<TextView>(R.id.info_tv_num_hours).text = hoursFormat
                itemView.findViewById<TextView>(R.id.info_tv_num_min).text = minFormat
                itemView.findViewById<TextView>(R.id.info_tv_num_seg).text = segFormat
            }

            // Nothing happens at the end, so the fields keep the values from the last tick.
            override fun onFinish() {}
        }
        mGameTimer!!.start()
    }

    override fun bind(item: GenericItem) {
        val match = item as MatchInfoTicket

        // This is the time in milliseconds from now to the match date; a value of zero or below
        // means no countdown.
        val timeDif = match.date.timeRemainDatesInMs()

        if (timeDif > 0) {
            itemView.findViewById<LinearLayout>(R.id.info_ll_countdown_container).visibility = View.VISIBLE
            initCountDown(timeDif)
        } else {
            itemView.findViewById<LinearLayout>(R.id.info_ll_countdown_container).visibility = View.GONE
        }
        // Converts the stored date from the "yyyy/MM/dd HH:mm:ss" form to a short
        // weekday-day-month label. A null result leaves the TextView's current text untouched.
        val date: String? = stringFormatDate(match.date, "yyyy/MM/dd HH:mm:ss", "EEE dd MMM")
        if (date != null) {
            itemView.findViewById<TextView>(R.id.info_tv_date).text = date
        }
        // A null or empty URL hides the button with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        if (match.ticketUrl != null &&
                !match.ticketUrl!!.equals("", true)) {
            val ticketsUrl = Uri.parse(match.ticketUrl)//Cargamos la URL
            itemView.findViewById<Button>(R.id.info_bt_buy).setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = ticketsUrl
                // Opens the URI with whichever app handles ACTION_VIEW for it.
                context.startActivity(intent)
            }
            itemView.findViewById<Button>(R.id.info_bt_buy).visibility = View.VISIBLE

        } else {
            itemView.findViewById<Button>(R.id.info_bt_buy).visibility = View.INVISIBLE
        }
        // Each image URL is loaded with nofoto_shield as its placeholder. A null URL skips the
        // load, so that ImageView is left as it was.
        if (match.localShield != null) {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, match.localShield,
                    itemView.findViewById(R.id.info_iv_local),
                    RFDisplayImageOptions(R.drawable.nofoto_shield))

        }
        if (match.visitorShield != null) {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, match.visitorShield,
                    itemView.findViewById(R.id.info_iv_visitor),
                    RFDisplayImageOptions(R.drawable.nofoto_shield))
        }
        if (match.leagueLogo != null) {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, match.leagueLogo,
                    itemView.findViewById(R.id.info_iv_logo),
                    RFDisplayImageOptions(R.drawable.nofoto_shield))
        }
    }
}
