/*
 * Handles question items whose typeItem is 1, the counterpart to the typeItem 0 questions taken by
 * QuestionAdapterDelegate, so that value decides which of the two delegates gets each Question. It
 * keeps no state. The view holder receives the same five navigation, finish, sponsor and
 * legal-advice callbacks but no layout id, and binding passes the question straight through.
 */
package com.norvevik.besoccer.app.quiz_game.questions.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.Question
import com.norvevik.besoccer.app.quiz_game.callbacks.LegalAdviceOnAcceptListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameFinishListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameNavigateListener
import com.norvevik.besoccer.app.quiz_game.callbacks.ShowLegalAdviceListener
import com.norvevik.besoccer.app.quiz_game.questions.adapters.viewholders.QuestionVideoViewHolder

class QuestionVideoAdapterDelegate(
    private val finishListener: QuizzGameFinishListener, private val navigateListener: QuizzGameNavigateListener,
    private val sponsorOnClickListener: SponsorOnClickListener,
    private val acceptListener: LegalAdviceOnAcceptListener, private val legalAdviceListener: ShowLegalAdviceListener
) : BaseAdapterDelegate<Question, QuestionVideoViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        // Questions with any other typeItem, such as 2, are refused here and by the other question
        // delegate as well.
        return item is Question && item.typeItem == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuestionVideoViewHolder {
        return QuestionVideoViewHolder(parent, navigateListener, finishListener, sponsorOnClickListener, acceptListener, legalAdviceListener)
    }

    override fun onBindViewHolder(item: Question, viewHolder: QuestionVideoViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
