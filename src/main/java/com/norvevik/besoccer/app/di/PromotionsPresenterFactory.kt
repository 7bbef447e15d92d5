/*
 * Builds a PromotionsPresenter from the view passed as a lookup parameter and a
 * PromotionsRepository resolved from the scope.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.promotions.model.PromotionsRepository
import com.norvevik.besoccer.app.promotions.view.PromotionsContract
import com.norvevik.besoccer.app.promotions.view.PromotionsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object PromotionsPresenterFactory :
    Function2<Scope, DefinitionParameters, PromotionsPresenter> {
    /**
     * The caller must supply a PromotionsContract.View as the first parameter. The repository
     * comes from PromotionsRepositoryFactory, so it is new for each presenter.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PromotionsPresenter = PromotionsPresenter(
        parameters.component1<PromotionsContract.View>(), scope.get(PromotionsRepository::class,
        null, null))
}
