/*
 * Fills one team notification row. bind casts the item to TeamNotification, writes its team and
 * league names into two text views, and sets a click listener on the click area that reports the
 * view and the holder's adapter position.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamNotification

class TeamsWithNotificationsViewHolder(
    parentView: ViewGroup,
    layoutId: Int,
    private val onItemClickListener: OnItemClickListener
) : BaseViewHolder(parentView, layoutId) {
    override fun bind(item: GenericItem) {

        // The cast throws for any other item type; the delegate routes only TeamNotification items
        // here.
        val model = item as TeamNotification
        val view = itemView.findViewById<TextView>(R.id.notificationTeamName)
        view.also { it.text = model.teamName }

        val view2 = itemView.findViewById<TextView>(R.id.notificationCompetitions)
        view2.also { it.text = model.leagueName }


        val view3 = itemView.findViewById<LinearLayout>(R.id.click_area)
        // The position is read when the click happens, not at bind time, so it reflects moves
        // since binding.
        view3.setOnClickListener { onItemClickListener.onClick(it, adapterPosition) }
    }

}
