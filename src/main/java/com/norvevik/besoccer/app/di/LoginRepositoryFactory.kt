/*
 * Creates the login repository implementation for Koin by resolving its resources helper, network
 * API and CompositeDisposable from the scope. The injection parameters are ignored.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.login.model.LoginRepository
import com.norvevik.besoccer.app.login.model.LoginRepositoryImpl
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : Function2<Scope, DefinitionParameters, LoginRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginRepository {
    // Each dependency is looked up by type alone, with no qualifier or parameters.
    return LoginRepositoryImpl(scope.get(ResourcesHelper::class, null, null),scope.get(BadajozAPI::class, null, null),scope.get(CompositeDisposable::class, null, null))
  }
}
