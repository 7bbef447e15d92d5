/*
 * Shows one selectable poll answer as a radio button and its text, with the checked state taken
 * from the PollAnswers model. A tap on either view goes through onClick. onClick passes the answer
 * text view and the position saved at bind time to the listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.PollAnswers

class PollAnswersViewHolder(parentView: ViewGroup, layoutId: Int, private val listener: OnItemClickListener) :
    BaseViewHolder(parentView, layoutId) {

    /**
     * Set from adapterPosition on each bind; onClick reports this saved value and does not read
     * the position at tap time.
     */
    private var pos = 0

    override fun bind(item: GenericItem) {
        pos = adapterPosition
        val answers = item as PollAnswers
        itemView.findViewById<TextView>(R.id.radioButtonItemTextViewAnswer).text = answers.answer
        // Set on every bind, so the reused radio button follows the model instead of its last
        // shown state.
        itemView.findViewById<RadioButton>(R.id.radioButtonItemRadioButtonCheck).isChecked =
                answers.isChecked
        // Listeners are set again on every bind, replacing the ones from the previous item.
        itemView.findViewById<RadioButton>(R.id.radioButtonItemRadioButtonCheck)
            .setOnClickListener {
                onClick()
            }
        itemView.findViewById<TextView>(R.id.radioButtonItemTextViewAnswer).setOnClickListener {
            onClick()
        }
    }

    private fun onClick() {
        listener.onClick(itemView.findViewById<TextView>(R.id.radioButtonItemTextViewAnswer), pos)
    }
}
