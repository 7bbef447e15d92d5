/*
 * Produces the match historical repository for Koin by constructing MatchHistoricalRespositoryImpl
 * with a resources helper, the network API and a CompositeDisposable. Each is fetched from the
 * scope by type with no qualifier, and the injection parameters are ignored.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.match_detail.historical.model.MatchHistoricalRepository
import com.norvevik.besoccer.app.match_detail.historical.model.MatchHistoricalRespositoryImpl
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MatchHistoricalRepositoryFactory : Function2<Scope, DefinitionParameters, MatchHistoricalRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchHistoricalRepository {
    // The result is typed as MatchHistoricalRepository, which the presenter factory requests.
    return MatchHistoricalRespositoryImpl(scope.get(ResourcesHelper::class, null, null),scope.get(BadajozAPI::class, null, null),scope.get(CompositeDisposable::class, null, null))
  }
}
