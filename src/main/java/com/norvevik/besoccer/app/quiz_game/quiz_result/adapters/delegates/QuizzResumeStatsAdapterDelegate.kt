/*
 * Binds the QuizzResult summary row that heads the quiz result list, by creating a
 * QuizzResumeStatsViewHolder and passing the whole result to its bind method.
 */
package com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.QuizzResult
import com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.viewholders.QuizzResumeStatsViewHolder

class QuizzResumeStatsAdapterDelegate: BaseAdapterDelegate<QuizzResult, QuizzResumeStatsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): QuizzResumeStatsViewHolder {
        return QuizzResumeStatsViewHolder(parent)
    }

    /**
     * Matching is by type alone, so any QuizzResult in the list uses this delegate; setResultData
     * places exactly one QuizzResult, at the top.
     */
    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is QuizzResult
    }

    override fun onBindViewHolder(item: QuizzResult, viewHolder: QuizzResumeStatsViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
