/*
 * Builds a login presenter for Koin. The view comes from the caller's injection parameters, and
 * the preferences helper, repository, session manager and resources helper are resolved from the
 * scope.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.login.model.LoginRepository
import com.norvevik.besoccer.app.login.view.LoginContract
import com.norvevik.besoccer.app.login.view.LoginPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginPresenterFactory : Function2<Scope, DefinitionParameters, LoginPresenter> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginPresenter {
    // The view is passed in as the first injection parameter
    val view: LoginContract.View = parameters.component1()
    val sharedPreferenceHelper: SharedPreferenceHelper = scope.get(SharedPreferenceHelper::class, null, null)
    val repository: LoginRepository = scope.get(LoginRepository::class, null, null)
    val sessionManager: SessionManager = scope.get(SessionManager::class, null, null)
    val resourcesHelper: ResourcesHelper = scope.get(ResourcesHelper::class, null, null)
    // The arguments are positional and follow the constructor's order, not the order in which they
    // were resolved, so any reordering must keep them matched to the constructor.
    return LoginPresenter(sharedPreferenceHelper,resourcesHelper,view,repository,sessionManager)
  }
}
