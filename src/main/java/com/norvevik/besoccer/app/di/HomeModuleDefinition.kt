/*
 * Registers the home repository and presenter with a Koin module as factories, so every request
 * builds a new instance through the named factory objects.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.home.model.HomeRepository
import com.norvevik.besoccer.app.home.view.HomePresenter
import org.koin.core.module.Module

internal object HomeModuleDefinition : (Module) -> Unit {
  override fun invoke(_module: Module) {
    _module.run {
      factory<HomeRepository>(override = false, definition = HomeRepositoryFactory)
      factory<HomePresenter>(override = false, definition = HomePresenterFactory)
    }
  }
}
