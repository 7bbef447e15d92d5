/*
 * Registers two Koin factory bindings in the root scope: PromotionsRepository is built by
 * PromotionsRepositoryFactory and PromotionsPresenter by PromotionsPresenterFactory. Each lookup
 * builds a fresh instance.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.promotions.model.PromotionsRepository
import com.norvevik.besoccer.app.promotions.view.PromotionsPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object PromoModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.rootScope.save(BeanDefinition(module.rootScope,
            PromotionsRepository::class, null, PromotionsRepositoryFactory, Kind.Factory,
            emptyList(), module.makeOptions(false, false)), false)
        // PromotionsPresenterFactory resolves PromotionsRepository through the scope, so it relies
        // on the binding saved just above.
        module.rootScope.save(BeanDefinition(module.rootScope,
            PromotionsPresenter::class, null, PromotionsPresenterFactory, Kind.Factory,
            emptyList(), module.makeOptions(false, false)), false)
    }
}
