/*
 * Shows one poll answer after voting: its text, its share as a percentage label and a progress
 * bar, and a marker if it was the user's choice. The bar value is set directly on every bind. The
 * fill animation from zero plays only on the first bind of each holder instance.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.custom_class.ProgressBarAnimation
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Answer

class PollAnswersResultViewHolder(parentView: ViewGroup, layoutId: Int) :
    BaseViewHolder(parentView, layoutId) {

    /**
     * Tracked per holder instance, not per answer: once set, a reused holder bound to another
     * answer skips the animation.
     */
    private var isAnimated = false

    override fun bind(item: GenericItem) {
        val answer = item as Answer

        itemView.findViewById<TextView>(R.id.pollAnswerItemTextViewAnswer).text =
            answer.answer
        itemView.findViewById<TextView>(R.id.pollAnswerTextViewPercentage).text =
            "${answer.answerStats}%"
        itemView.findViewById<ProgressBar>(R.id.pollAnswerProgressBarResult).progress =
            answer.answerStats

        if (!isAnimated) {
            isAnimated = true

            // Animates from 0 up to the value set just above; answerStats 42 fills the bar from 0
            // to 42 over 700 ms.
            val anim = ProgressBarAnimation(
                itemView.findViewById(R.id.pollAnswerProgressBarResult),
                0f, answer.answerStats.toFloat()
            )

            anim.duration = 700
            itemView.findViewById<ProgressBar>(R.id.pollAnswerProgressBarResult).startAnimation(anim)
        }

        if (answer.isUserAnswer) {
            itemView.findViewById<ImageView>(R.id.pollAnswerImageViewYourAnswer).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout.
            itemView.findViewById<ImageView>(R.id.pollAnswerImageViewYourAnswer).visibility = View.INVISIBLE
        }
    }
}
