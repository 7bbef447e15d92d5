/*
 * Creates a new PromotionsRepositoryImpl for each Koin lookup from the scope's ResourcesHelper,
 * BadajozAPI and CompositeDisposable. The lookup parameters are ignored.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.network.BadajozAPI
import com.norvevik.besoccer.app.promotions.model.PromotionsRepository
import com.norvevik.besoccer.app.promotions.model.PromotionsRepositoryImpl
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object PromotionsRepositoryFactory :
    Function2<Scope, DefinitionParameters, PromotionsRepository> {
    /**
     * Resolution of each constructor argument happens in the listed order. A missing binding for
     * any of them makes the whole lookup fail.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): PromotionsRepository = PromotionsRepositoryImpl(
        scope.get(ResourcesHelper::class, null, null),
        scope.get(BadajozAPI::class, null, null),
        scope.get(CompositeDisposable::class, null, null))
}
