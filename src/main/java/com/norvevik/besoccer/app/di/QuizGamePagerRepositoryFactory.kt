/*
 * Creates a new QuizGamePagerRepositoryImpl on every Koin lookup, passing in the ResourcesHelper,
 * BadajozAPI and CompositeDisposable resolved from the scope. It does not read the lookup
 * parameters.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.network.BadajozAPI
import com.norvevik.besoccer.app.quiz_game.model.QuizGamePagerRepository
import com.norvevik.besoccer.app.quiz_game.model.QuizGamePagerRepositoryImpl
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object QuizGamePagerRepositoryFactory :
    Function2<Scope, DefinitionParameters, QuizGamePagerRepository> {
    /**
     * Each scope.get call resolves by class alone, with no qualifier and no parameters. A type
     * without a binding makes this resolution fail.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): QuizGamePagerRepository = QuizGamePagerRepositoryImpl(
        scope.get(ResourcesHelper::class, null, null),
        scope.get(BadajozAPI::class, null, null),
        scope.get(CompositeDisposable::class, null, null))
}
