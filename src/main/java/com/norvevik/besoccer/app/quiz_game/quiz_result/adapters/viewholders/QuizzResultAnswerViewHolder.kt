/*
 * Fills one row of the quiz result list for a single question: it shows the user's answer, marks
 * the outcome with an icon or a no-answer text, and reveals the question and correct answer only
 * when the user missed it. bind hands the item to drawQuizzResultAnswer, which sets the answer
 * text, then the status, then the card styling. Rows are recycled, so each step overwrites what an
 * earlier bind left on the same views.
 */
package com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.viewholders

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.QuestionResult
import kotlinx.android.synthetic.main.quizz_result_answer_item.view.*

class QuizzResultAnswerViewHolder(parentView: ViewGroup):
        BaseViewHolder(parentView, R.layout.quizz_result_answer_item) {

    private val context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException if the adapter routes any other GenericItem type to
        // this holder.
        drawQuizzResultAnswer(item as QuestionResult)
    }

    private fun drawQuizzResultAnswer(item: QuestionResult){

        val user_response = item.userAnswer
        // A null or empty answer shows "-", so the field is never blank.
        itemView.quizz_result_answer_iv_user_response.text =
                if(user_response != null && !user_response.equals("", ignoreCase = true)){
                    user_response
                }else "-"

        setAnswerStatus(item)

        applyCardEffect(item, itemView.card_bg)
        applyCardPadding(item, itemView.card_bg)

    }

    private fun applyCardPadding(item: QuestionResult, cardBg: LinearLayout){

        // Both values are converted from dp to pixels: 3 dp for the sides and top, 5 dp for the
        // bottom.
        val padding_horizontal_top = ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 3f)
        val padding_bottom = ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 5f)

        // Cell type 2 gets a larger bottom padding
        if(item.cellType == 2){
            cardBg.setPadding(padding_horizontal_top,padding_horizontal_top,
                    padding_horizontal_top,padding_bottom)
        }else cardBg.setPadding(padding_horizontal_top,padding_horizontal_top,
                padding_horizontal_top,padding_horizontal_top)
    }


    private fun setAnswerStatus(item: QuestionResult){

        // Only the values 1, 2 and 0 are handled. Any other value changes nothing, so the status
        // view and correction block keep whatever a previous bind set.
        when(item.success){

            // Correct answer
            1 -> {

                // The text is cleared so only the drawable shows. Otherwise a no-answer text left
                // on a recycled row would stay next to the icon.
                itemView.quizz_result_answer_iv_status.text = ""
                itemView.quizz_result_answer_iv_status.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.game_answer_ok),null,
                        null,null)

                showCorrection(false)
            }

            // Wrong answer
            2 -> {

                itemView.quizz_result_answer_iv_status.text = ""
                itemView.quizz_result_answer_iv_status.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.game_answer_no),null,
                        null,null)

                showCorrection(true)
                setCorrection(item.question, item.correctAnswer)
            }

            // No answer given
            0 -> {

                // Removing the drawable matters for recycled rows that last showed a right or
                // wrong icon.
                itemView.quizz_result_answer_iv_status.setCompoundDrawables(null,null,
                        null,null)
                itemView.quizz_result_answer_iv_status.text =
                        context.resources.getString(R.string.quizz_user_no_answer)

                showCorrection(true)
                setCorrection(item.question, item.correctAnswer)
            }
        }
    }

    private fun showCorrection(show: Boolean){

        // GONE rather than INVISIBLE, so on a correct answer the correction block takes no space.
        val visibility = if (show){
            View.VISIBLE
        }else View.GONE

        itemView.quizz_result_answer_ll_answer_container.visibility = visibility
        itemView.quizz_result_answer_iv_arrow.visibility = visibility
    }

    private fun setCorrection(question: String?, correctAnswer: String?){

        // A null question or answer skips the assignment, which keeps whatever text the view held
        // before.
        question?.let {
            itemView.quizz_result_answer_tv_question.text = question
        }

        correctAnswer?.let {
            itemView.quizz_result_answer_tv_response.text = correctAnswer
        }
    }
}
