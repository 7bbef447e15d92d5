/*
 * Creates a match historical presenter from the caller's first injection parameter and the
 * historical repository resolved from the scope, so a parameter must be supplied when this
 * presenter is requested.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.historical.model.MatchHistoricalRepository
import com.norvevik.besoccer.app.match_detail.historical.view.MatchHistoricalPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MatchHistoricalPresenterFactory : Function2<Scope, DefinitionParameters, MatchHistoricalPresenter> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchHistoricalPresenter {
    return MatchHistoricalPresenter(parameters.component1(),scope.get(MatchHistoricalRepository::class, null, null))
  }
}
