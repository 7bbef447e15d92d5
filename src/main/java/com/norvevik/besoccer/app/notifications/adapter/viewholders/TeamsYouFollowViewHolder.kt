/*
 * Binds a followed-team row: the name and alert text fill two TextViews, and taps on click_area
 * call the listener with the bound item. getAlertKeyString maps an alert key to a string resource
 * when one exists.
 */
package com.norvevik.besoccer.app.notifications.adapter.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamYouFollow
import com.norvevik.besoccer.app.notifications.listeners.OnTeamNotificationSelectedListener

class TeamsYouFollowViewHolder(parentView: ViewGroup, private val onItemClickListener: OnTeamNotificationSelectedListener) : BaseViewHolder(parentView, R.layout.team_you_follow) {
    private val context = parentView.context

    override fun bind(item: GenericItem) {
        item as TeamYouFollow
        itemView.findViewById<TextView>(R.id.notificationTeamName).setText(item.nameShow)
        itemView.findViewById<TextView>(R.id.notificationAlerts).setText(item.alerts)
        // A new listener is set on each bind and replaces the old one, so a recycled row reports
        // the item it now shows.
        itemView.findViewById<LinearLayout>(R.id.click_area).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onItemClickListener.onTeamNotificationSelected(item)
            }
        })
        applyCardEffect(item, itemView.findViewById<LinearLayout>(R.id.click_area))
    }

    private fun getAlertKeyString(context: Context, keyAlert: String, alerts: Array<String>, pos: Int): String {
        // Looks up "alert_" plus alerts[pos]; for example, pos 0 of ["goal"] gives alert_goal. A
        // pos outside the array throws.
        val identifier = ResourcesManager.getStringIdentifier(context, "alert_${alerts[pos]}")
        // A zero identifier means no resource was found, so keyAlert is returned.
        return if (identifier != 0) context.getString(identifier) else keyAlert
    }
}
