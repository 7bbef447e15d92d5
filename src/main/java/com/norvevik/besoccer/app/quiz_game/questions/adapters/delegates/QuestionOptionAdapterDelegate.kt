/*
 * Supplies recycler rows for answer options. Any QuestionOption item is claimed, shown with the
 * radio-button layout and bound by its view holder, which reports taps to the listener given here.
 */
package com.norvevik.besoccer.app.quiz_game.questions.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.QuestionOption
import com.norvevik.besoccer.app.quiz_game.questions.adapters.viewholders.QuestionOptionViewHolder

class QuestionOptionAdapterDelegate(
    val listener: OnItemClickListener
) : BaseAdapterDelegate<QuestionOption, QuestionOptionViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is QuestionOption
    }

    override fun onBindViewHolder(item: QuestionOption, viewHolder: QuestionOptionViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuestionOptionViewHolder {
        // Every holder gets the same listener, so the receiver can tell options apart only by the
        // position passed with each click.
        return QuestionOptionViewHolder(parent, R.layout.radiobutton_item, listener)
    }
}
