/*
 * Wraps a question in a one-item list after marking it as video or basic, based on its video
 * address.
 */
package com.norvevik.besoccer.app.quiz_game.questions

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.Question

class QuestionPresenter() : QuestionContract.Presenter {

    override fun getListAdapterFromQuestion(question: Question?): List<GenericItem> {
        // The question passed in is changed in place and must not be null. A null or empty
        // questionUrlVideo gives 0, and any other text gives 1.
        val list = ArrayList<GenericItem>()
        // typeItem 1 = video question, 0 = basic question
        if(question!!.questionUrlVideo != null && question.questionUrlVideo!! != "")
            question.typeItem = 1
        else
            question.typeItem = 0

        list.add(question)

        return list
    }

}
