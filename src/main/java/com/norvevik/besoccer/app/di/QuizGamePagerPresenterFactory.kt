/*
 * Builds the quiz pager presenter for Koin. The view comes from the lookup parameters, and the
 * repository, session manager and shared-preference helper come from the scope.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.quiz_game.model.QuizGamePagerRepository
import com.norvevik.besoccer.app.quiz_game.view.QuizGamePagerContract
import com.norvevik.besoccer.app.quiz_game.view.QuizGamePagerPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object QuizGamePagerPresenterFactory :
    Function2<Scope, DefinitionParameters, QuizGamePagerContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): QuizGamePagerContract.Presenter {
        // The first lookup parameter must be a QuizGamePagerContract.View.
        val view: QuizGamePagerContract.View = parameters.component1()
        val repository: QuizGamePagerRepository = scope.get(QuizGamePagerRepository::class, null, null)
        val manager: SessionManager = scope.get(SessionManager::class, null, null)
        // This presenter receives SharedPreferenceHelper in its first slot, where the profile
        // presenter receives ResourcesHelper.
        val helper: SharedPreferenceHelper = scope.get(SharedPreferenceHelper::class, null, null)
        // The constructor takes the helper, then the view, repository and manager.
        return QuizGamePagerPresenter(helper, view, repository, manager)
    }
}
