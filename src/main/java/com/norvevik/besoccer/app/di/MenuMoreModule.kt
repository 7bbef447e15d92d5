/*
 * Koin factories for the more-menu repository and presenter, with each request building a new
 * instance.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.more_menu.model.MenuRepository
import com.norvevik.besoccer.app.more_menu.model.MenuRespositoryImpl
import com.norvevik.besoccer.app.more_menu.view.MenuContract
import com.norvevik.besoccer.app.more_menu.view.MenuPresenter
import org.koin.dsl.module

val menuMoreModule = module {
    factory<MenuRepository> {
        MenuRespositoryImpl(
                get(),
                get(),
                get()
        )
    }
    // Bound as the concrete MenuPresenter type rather than a contract interface, so callers must
    // request that class.
    factory<MenuPresenter> { (view: MenuContract.View) ->
        MenuPresenter(view, get())
    }
}
