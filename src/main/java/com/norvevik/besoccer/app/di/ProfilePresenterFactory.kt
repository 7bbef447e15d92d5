/*
 * Builds a ProfilePresenter when Koin resolves one. The view comes from the parameters supplied at
 * lookup, while the repository, session manager and resources helper are resolved from the scope.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.profile.model.ProfileRepository
import com.norvevik.besoccer.app.profile.view.ProfileContract
import com.norvevik.besoccer.app.profile.view.ProfilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST",
    "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"
)
internal object ProfilePresenterFactory :
    Function2<Scope, DefinitionParameters, ProfilePresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProfilePresenter {
        // component1 reads the first lookup parameter, so a caller must pass a
        // ProfileContract.View in that position.
        val view: ProfileContract.View = parameters.component1()
        // Resolving ProfileRepository runs ProfileRepositoryFactory, so each presenter gets a new
        // repository.
        val repository: ProfileRepository = scope.get(ProfileRepository::class, null, null)
        val manager: SessionManager = scope.get(SessionManager::class, null, null)
        val helper: ResourcesHelper = scope.get(ResourcesHelper::class, null, null)
        // The constructor takes the helper first, then the view, repository and manager, which
        // differs from the order they are resolved in.
        return ProfilePresenter(helper, view, repository, manager)
    }
}
