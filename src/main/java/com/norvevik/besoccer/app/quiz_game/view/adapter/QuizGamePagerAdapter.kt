/*
 * Builds one question page for each question of a loaded quiz and serves those pages to a view
 * pager. It later collects every page's question data back into a UserQuizz for submission. All
 * pages are created once in init, each with its position and the total page count written onto its
 * question data and with both listeners attached. A current page index is kept inside the page
 * range, and each page can be told whether it is the visible one.
 */
package com.norvevik.besoccer.app.quiz_game.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.UserQuizz
import com.norvevik.besoccer.app.models.quiz.UserQuizzQuestion
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameFinishListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameNavigateListener
import com.norvevik.besoccer.app.quiz_game.questions.QuestionFragment

class QuizGamePagerAdapter(fm: FragmentManager,
                           private val context: Context,
                           private val mQuizz: QuizzGame,
                           navigateListener: QuizzGameNavigateListener?,
                           finishListener: QuizzGameFinishListener?
) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = mutableListOf<QuestionFragment>()

    var currentPage:Int = 0

    init {
        // This throws if the quiz has no question list. An empty list gives zero pages, and
        // getUserQuizz then returns null.
        val questions = mQuizz.questions!!
        val questionCount:Int = questions.size

        questions.forEachIndexed { index, questionData ->
            questionData.numPage = index
            questionData.totalPages = questionCount

            pages.add(QuestionFragment.newInstance(questionData)!!.apply {
                this.navigateListener = navigateListener
                this.finishListener = finishListener
            })
        }

    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    override fun getCount(): Int {
        return pages.size
    }

    fun increaseCurrentPage(){
        // The index is clamped to the page range. With 3 pages, currentPage stops at 2, and
        // decreaseCurrentPage stops at 0.
        if(currentPage < pages.size - 1){
            currentPage++
        }
    }

    fun decreaseCurrentPage(){
        if(currentPage > 0){
            currentPage--
        }
    }

    fun getUserQuizz(): UserQuizz?{
        val quizz = UserQuizz()

        return if(pages.isNotEmpty()){
            quizz.quizzId = mQuizz.id
            val questions = mutableListOf<UserQuizzQuestion>()

            pages.forEach {
                questions.add(UserQuizzQuestion(question = it.getQuestionData()!!))
            }

            quizz.questions = questions
            quizz
        }else{
            null
        }
    }

    fun notifyPageChange(currentPage: Int){
        for(i in 0 until pages.size){
            // Only the page at currentPage receives true. An index outside the range gives false
            // to every page.
            pages[i].onPageVisible(i == currentPage)
        }
    }
}
