/*
 * Shows one notification option as a row with a title and a checkbox. Clicking anywhere on the row
 * flips the checkbox. Each check change writes the new state back into the bound NotificationItem
 * and reports it to the optional listener. drawCard decides whether the row gets the card
 * background.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationItem
import com.norvevik.besoccer.app.notifications.listeners.NotificationChangeListener

class NotificationItemViewHolder(parentView: ViewGroup, private val listener: NotificationChangeListener?, private val drawCard: Boolean)
    : BaseViewHolder(parentView, R.layout.notification_checkbox_item) {

    private val context = parentView.context

    override fun bind(item: GenericItem) {
        val alert = item as NotificationItem
        val title = alert.title
        val state = alert.isActive

        itemView.findViewById<TextView>(R.id.notification_tv_title).text = title

        // Both listeners are cleared before the checked state is set, so the listeners left on a
        // recycled row for its previous item do not fire when the new state is applied.
        itemView.findViewById<LinearLayout>(R.id.notification_ll_container).setOnClickListener(null)
        itemView.findViewById<AppCompatCheckBox>(R.id.notification_cb_option)
                .setOnCheckedChangeListener(null)

        // No change listener is attached at this point, so restoring the saved state sends no
        // callback.
        itemView.findViewById<AppCompatCheckBox>(R.id.notification_cb_option).isChecked = state

        itemView.findViewById<LinearLayout>(R.id.notification_ll_container)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Flipping the checkbox fires the change listener set up below, so a click
                        // on the row goes down the same path as a tap on the box.
                        itemView.findViewById<AppCompatCheckBox>(R.id.notification_cb_option)
                                .isChecked = !itemView.findViewById<AppCompatCheckBox>(R.id.notification_cb_option).isChecked
                    }
                })

        itemView.findViewById<AppCompatCheckBox>(R.id.notification_cb_option)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                        // The model is updated too, so a later rebind of this item shows the state
                        // the user chose.
                        alert.isActive = isChecked
                        listener?.apply {
                            // The key "all" goes to onAllEventStateChange. Any other key goes to
                            // onAllRegularStateChange along with that key. Without a listener,
                            // only the model is updated.
                            if (alert.key == "all") onAllEventStateChange(isChecked)
                            else onAllRegularStateChange(isChecked, alert.key)
                        }
                    }
                })

        if (drawCard){
            itemView.findViewById<LinearLayout>(R.id.notification_ll_container)
                    .setBackgroundResource(R.drawable.card_bgwhi_all)
        } else {
            // Resource 0 clears the background, so a recycled row that was drawn as a card does
            // not keep the card background.
            itemView.findViewById<LinearLayout>(R.id.notification_ll_container)
                    .setBackgroundResource(0)
        }
    }
}
