/*
 * Adds the login repository and presenter to a Koin module as factories. Because override is
 * false, a second definition of either type is rejected.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.login.model.LoginRepository
import com.norvevik.besoccer.app.login.view.LoginPresenter
import org.koin.core.module.Module

internal object LoginModuleDefinition : (Module) -> Unit {
  override fun invoke(_module: Module) {
    _module.run {
      factory<LoginRepository>(override = false, definition = LoginRepositoryFactory)
      factory<LoginPresenter>(override = false, definition = LoginPresenterFactory)
    }
  }
}
