/*
 * Fills a match-ticket card with a title built from round and league, the two team names, optional
 * shields and background image, the match date and hour, and a buy button. Everything happens in
 * bind, which clears the three image views before any load so a recycled card doesn't keep images
 * from an earlier ticket. The buy button passes the ticket link to the optional
 * LinkUrlOnClickListener, and with a null listener a tap does nothing.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.LinkUrlOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClubTickets
import com.norvevik.besoccer.app.utils.stringFormatDate

class TicketsViewHolder(parentView: ViewGroup, private val urlOnClickListener: LinkUrlOnClickListener?)
    : BaseViewHolder(parentView, R.layout.home_tickets_item) {

    private val context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException if any other GenericItem reaches this holder.
        val ticket = item as ClubTickets
        // round and league_name fill the two format arguments of ticket_title_round, in that
        // order.
        val title = context.resources.getString(R.string.ticket_title_round, ticket.round, ticket.league_name)
        itemView.findViewById<TextView>(R.id.ticket_tv_title).text = title
        // A null team name is shown as empty text; the visitor name below follows the same rule.
        val local =
            if(ticket.local != null) {
                ticket.local
            }else{
                ""
            }
        itemView.findViewById<TextView>(R.id.ticket_tv_local).text = local
        val visitor =
            if(ticket.visitor != null){
                ticket.visitor
            }else{
                ""
            }
        itemView.findViewById<TextView>(R.id.ticket_tv_visitor).text = visitor

        // Shields load only when present. A null shield skips loading and leaves the ImageView
        // empty.
        itemView.findViewById<ImageView>(R.id.ticket_iv_local_shield).setImageDrawable(null)
        itemView.findViewById<ImageView>(R.id.ticket_iv_visitor_shield).setImageDrawable(null)
        // The background is cleared too, so a ticket with no usable background shows an empty
        // image.
        itemView.findViewById<ImageView>(R.id.ticket_iv_bg).setImageDrawable(null)
        ticket.local_shield?.let { shield ->
            val loader : RFImageLoader = RFImageLoader()
            loader.displayImage(context,shield,itemView.findViewById(R.id.ticket_iv_local_shield)) }
        ticket.visitor_shield?.let { shield ->
            val loader : RFImageLoader = RFImageLoader()
            loader.displayImage(context,shield,itemView.findViewById(R.id.ticket_iv_visitor_shield)) }
        // Only a background that is neither null nor empty is loaded, so "" or null leaves the
        // image cleared above.
        ticket.background.let { bg->
            if(bg.isNullOrEmpty().not() && bg.equals("",true).not()){
                val loader : RFImageLoader = RFImageLoader()
                loader.displayImage(context,bg ?: "", itemView.findViewById(R.id.ticket_iv_bg))}}

        // Date and hour both parse the same ticket.date with one input pattern and differ only in
        // output pattern, giving a day-month-year label and a 24-hour HH:mm label.
        val date = stringFormatDate(ticket.date,"dd-MM-yyy HH:mm:ss", "dd MMM yyy")
        val hour = stringFormatDate(ticket.date,"dd-MM-yyy HH:mm:ss", "HH:mm")
        itemView.findViewById<TextView>(R.id.ticket_tv_date).text = date
        itemView.findViewById<TextView>(R.id.ticket_tv_hour).text = hour
        // link is read only on tap; a null link makes the tap do nothing.
        itemView.findViewById<Button>(R.id.ticket_bt_buy).setOnClickListener { ticket.link?.let { urlOnClickListener?.onLinkClicked(it) } }
    }
}
