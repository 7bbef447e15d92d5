/*
 * Binds QuestionResult rows of the quiz result list: the adapter asks isForViewType for each item,
 * then this delegate builds a QuizzResultAnswerViewHolder and hands the row to its bind method.
 */
package com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.QuestionResult
import com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.viewholders.QuizzResultAnswerViewHolder

class QuizzResultAnswerAdapterDelegate : BaseAdapterDelegate<QuestionResult, QuizzResultAnswerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): QuizzResultAnswerViewHolder {
        return QuizzResultAnswerViewHolder(parent)
    }

    /**
     * The check is by type only, so every QuestionResult in the list, whatever its cellType, is
     * routed here.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is QuestionResult
    }

    override fun onBindViewHolder(item: QuestionResult, viewHolder: QuizzResultAnswerViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
