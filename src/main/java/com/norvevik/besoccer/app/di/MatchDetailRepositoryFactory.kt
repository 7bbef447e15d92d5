/*
 * Builds the match detail repository implementation for Koin, resolving a resources helper, the
 * network API and a CompositeDisposable from the scope by type. The injection parameters are not
 * used.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.match_detail.model.MatchDetailRepositoryImpl
import com.norvevik.besoccer.app.match_detail.model.MatchDetailRespository
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MatchDetailRepositoryFactory : Function2<Scope, DefinitionParameters, MatchDetailRespository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchDetailRespository {
    // The result is returned as MatchDetailRespository, the type the presenter factory requests.
    return MatchDetailRepositoryImpl(scope.get(ResourcesHelper::class, null, null),scope.get(BadajozAPI::class, null, null),scope.get(CompositeDisposable::class, null, null))
  }
}
