/*
 * Shows one answer option as a radio button with its answer text. A tap on either view is reported
 * to an OnItemClickListener together with the row's adapter position. bind must run before any
 * click, since it records the position that radioButtonClick later unwraps.
 */
package com.norvevik.besoccer.app.quiz_game.questions.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.QuestionOption

class QuestionOptionViewHolder(
    parentView: ViewGroup,
    layoutId: Int,
    val listener: OnItemClickListener
) : BaseViewHolder(parentView, layoutId) {

    var position: Int? = null

    override fun bind(item: GenericItem) {
        // The position is captured at bind time and not refreshed afterwards, so this value is
        // used for every click until the holder is bound again.
        position = adapterPosition
        val option = item as QuestionOption
        val textView = itemView.findViewById(R.id.radioButtonItemTextViewAnswer) as TextView
        textView.text = option.answer
        val btn = itemView.findViewById(R.id.radioButtonItemRadioButtonCheck) as RadioButton
        btn.isChecked = option.isChecked
        (itemView.findViewById(R.id.radioButtonItemRadioButtonCheck) as RadioButton).setOnClickListener { v -> radioButtonClick(v) }
        (itemView.findViewById(R.id.radioButtonItemTextViewAnswer) as TextView).setOnClickListener { v -> radioButtonClick(v) }
    }

    fun radioButtonClick(view: View) {
        listener.onClick(view, position!!)
    }
}
