/*
 * Registers the quiz pager repository and presenter as Koin factories in the module's root scope.
 * Each lookup of either type calls its factory again and returns a new instance.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.quiz_game.model.QuizGamePagerRepository
import com.norvevik.besoccer.app.quiz_game.view.QuizGamePagerContract
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object QuizPagerModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.rootScope.save(BeanDefinition(module.rootScope,
            QuizGamePagerRepository::class, null, QuizGamePagerRepositoryFactory, Kind.Factory,
            emptyList(), module.makeOptions(false, false)), false)
        // The presenter is keyed by QuizGamePagerContract.Presenter rather than a concrete class,
        // so callers must request that interface type to reach QuizGamePagerPresenterFactory.
        module.rootScope.save(BeanDefinition(module.rootScope,
            QuizGamePagerContract.Presenter::class, null, QuizGamePagerPresenterFactory, Kind.Factory,
            emptyList(), module.makeOptions(false, false)), false)
    }
}
