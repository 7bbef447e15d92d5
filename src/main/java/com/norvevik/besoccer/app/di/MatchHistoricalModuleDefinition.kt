/*
 * Registers the match historical repository and presenter as Koin factories with override
 * disabled, so each request builds a new instance and a duplicate definition is refused.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.historical.model.MatchHistoricalRepository
import com.norvevik.besoccer.app.match_detail.historical.view.MatchHistoricalPresenter
import org.koin.core.module.Module

internal object MatchHistoricalModuleDefinition : (Module) -> Unit {
  override fun invoke(_module: Module) {
    _module.run {
      factory<MatchHistoricalRepository>(override = false, definition = MatchHistoricalRepositoryFactory)
      factory<MatchHistoricalPresenter>(override = false, definition = MatchHistoricalPresenterFactory)
    }
  }
}
