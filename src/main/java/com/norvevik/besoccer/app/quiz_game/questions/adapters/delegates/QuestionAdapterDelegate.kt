/*
 * Builds and binds the recycler view holder for quiz questions whose typeItem is 0, and hands the
 * five quiz and sponsor callbacks to each QuestionViewHolder it creates. The layout is chosen in
 * isForViewType and kept in layoutId. onCreateViewHolder therefore depends on isForViewType having
 * been called for the item first. Binding just forwards the question to the holder.
 */
package com.norvevik.besoccer.app.quiz_game.questions.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.Question
import com.norvevik.besoccer.app.quiz_game.callbacks.LegalAdviceOnAcceptListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameFinishListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameNavigateListener
import com.norvevik.besoccer.app.quiz_game.callbacks.ShowLegalAdviceListener
import com.norvevik.besoccer.app.quiz_game.questions.adapters.viewholders.QuestionViewHolder

class QuestionAdapterDelegate(
    private val finishListener: QuizzGameFinishListener,
    private val navigateListener: QuizzGameNavigateListener,
    private val sponsorOnClickListener: SponsorOnClickListener,
    private val acceptListener: LegalAdviceOnAcceptListener, private val legalAdviceListener: ShowLegalAdviceListener
) : BaseAdapterDelegate<Question, QuestionViewHolder>() {

    /**
     * Holds the layout resource picked by the latest isForViewType call for a Question, and stays
     * 0 until one is seen.
     */
    private var layoutId = 0

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        if (item is Question) {
            // Questions with an image use a different layout than text-only ones
            layoutId = if (item.questionImg == null || item.questionImg.equals("", ignoreCase = true))
                R.layout.question_2_item
            else
                R.layout.question_1_item
            // The layout is chosen before this check, so a typeItem 1 question still overwrites
            // layoutId even though this delegate then declines it.
            return item.typeItem == 0
        }

        return false
    }

    override fun onBindViewHolder(item: Question, viewHolder: QuestionViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuestionViewHolder {
        return QuestionViewHolder(parent, layoutId, navigateListener, finishListener, sponsorOnClickListener, acceptListener, legalAdviceListener)
    }
}
