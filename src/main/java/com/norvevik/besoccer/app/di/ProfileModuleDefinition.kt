/*
 * Registers two Koin bindings in the module's root scope: ProfileRepository is built by
 * ProfileRepositoryFactory and ProfilePresenter by ProfilePresenterFactory. Kind.Factory means
 * every lookup calls the factory again, so no instance is shared between requests.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.profile.model.ProfileRepository
import com.norvevik.besoccer.app.profile.view.ProfilePresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object ProfileModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.rootScope.save(BeanDefinition(module.rootScope,
            ProfileRepository::class, null, ProfileRepositoryFactory, Kind.Factory,
            emptyList(), module.makeOptions(false, false)), false)
        // The presenter factory resolves ProfileRepository from this same scope, so it depends on
        // the binding saved above.
        module.rootScope.save(BeanDefinition(module.rootScope,
            ProfilePresenter::class, null, ProfilePresenterFactory, Kind.Factory,
            emptyList(), module.makeOptions(false, false)), false)
    }
}
