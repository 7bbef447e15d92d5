/*
 * Creates a new ProfileRepositoryImpl on each Koin lookup, passing in the ResourcesHelper,
 * BadajozAPI and CompositeDisposable resolved from the scope. Lookup parameters are not used.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.network.BadajozAPI
import com.norvevik.besoccer.app.profile.model.ProfileRepository
import com.norvevik.besoccer.app.profile.model.ProfileRepositoryImpl
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object ProfileRepositoryFactory :
    Function2<Scope, DefinitionParameters, ProfileRepository> {
    /**
     * Each of the three types must have a binding somewhere in the loaded graph, or scope.get
     * fails when this repository is resolved.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): ProfileRepository = ProfileRepositoryImpl(
        scope.get(ResourcesHelper::class, null, null),
        scope.get(BadajozAPI::class, null, null),
        scope.get(CompositeDisposable::class, null, null))
}
