/*
 * Fills the summary row of the quiz results with a status text, a correct-out-of-total line and
 * one bar per entry of the success rate list. drawQuizzResumeItem sets the text fields. Only for a
 * non-empty list does it call bindSuccessRateList, which scales every bar against the largest rate
 * returned by getMaxRate.
 */
package com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.QuizzResult
import kotlinx.android.synthetic.main.quizz_result_resume_item.view.*

class QuizzResumeStatsViewHolder(parentView: ViewGroup)
    :BaseViewHolder(parentView, R.layout.quizz_result_resume_item) {

    private val context = parentView.context

    override fun bind(item: GenericItem) {
        drawQuizzResumeItem(item as QuizzResult)
    }

    private fun drawQuizzResumeItem(item: QuizzResult){

        // A null status leaves the view's previous text in place.
        item.status?.let { itemView.quizz_resumen_tv_status.text = it }

        val rate = context.resources.getString(R.string.user_rate_success,
                item.correctAnswers, item.totalAnswers)
        itemView.quizz_resumen_tv_success_rate.text = rate

        item.successRateList?.let {
            if(!it.isEmpty()){
                bindSuccessRateList(it, item.totalAnswers)
            }
        }
    }

    private fun bindSuccessRateList(data: List<Int>, totalCuestion: Int){

        //Borro las vistas anteriores
        itemView.quizz_resumen_ll_rate_container.removeAllViews()

        // Every bar shares this maximum, so the largest rate fills its bar. For [20, 50, 40] the
        // maximum is 50, and the bar for 20 is drawn 40% full.
        val maxRate = getMaxRate(data)
        // Starts at 1 so rows are numbered from one in the rate_success text, which pairs the
        // number with the total question count.
        var index = 1

        for(rate in data){

            val rateItem = LayoutInflater.from(context)
                    .inflate(R.layout.quizz_result_resume_rate_item, null)
            val progressBar = rateItem.findViewById<View>(R.id.quizz_resumen_rate_pb_progress) as ProgressBar
            progressBar.max = maxRate
            progressBar.progress = rate

            (rateItem.findViewById<View>(R.id.quizz_resumen_rate_tv_rate_percent) as TextView).text =
                    String.format("%s%%",rate.toString())

            val ratePercent = context.resources
                    .getString(R.string.rate_success, index, totalCuestion)
            (rateItem.findViewById<View>(R.id.quizz_resumen_rate_tv_rate) as TextView).text = ratePercent

            index++

            itemView.quizz_resumen_ll_rate_container.addView(rateItem)
        }
    }

    private fun getMaxRate(data: List<Int>): Int{
        // Because the search starts from 0, a list of only zero or negative values yields 0, and
        // every bar then has a maximum of 0.
        var max = 0
        for(rate in data){
            if(rate > max){
                max = rate
            }
        }
        return max
    }
}
