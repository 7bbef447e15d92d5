/*
 * Supplies a QuestionContract.Presenter by building a QuestionPresenter with no arguments.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.quiz_game.questions.QuestionContract
import com.norvevik.besoccer.app.quiz_game.questions.QuestionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object QuizQuestionPresenterFactory :
    Function2<Scope, DefinitionParameters, QuestionContract.Presenter> {
    /**
     * The scope and lookup parameters are unused, because QuestionPresenter's constructor takes no
     * dependencies.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): QuestionContract.Presenter = QuestionPresenter()
}
