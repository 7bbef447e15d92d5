/*
 * Registers the match detail repository and presenter as Koin factories, giving a new instance per
 * request. The presenter's factory resolves the repository registered here.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.model.MatchDetailRespository
import com.norvevik.besoccer.app.match_detail.view.MatchDetailPresenter
import org.koin.core.module.Module

internal object MatchDetailModuleDefinition : (Module) -> Unit {
  override fun invoke(_module: Module) {
    _module.run {
      factory<MatchDetailRespository>(override = false, definition = MatchDetailRepositoryFactory)
      factory<MatchDetailPresenter>(override = false, definition = MatchDetailPresenterFactory)
    }
  }
}
