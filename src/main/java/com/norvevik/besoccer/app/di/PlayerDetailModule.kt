/*
 * Koin definitions for player detail, building new instances on each request.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.player_detail.models.PlayerDetailRepository
import com.norvevik.besoccer.app.player_detail.models.PlayerDetailRepositoryImpl
import com.norvevik.besoccer.app.player_detail.view.PlayerDetailContract
import com.norvevik.besoccer.app.player_detail.view.PlayerDetailPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val playerDetailModule: Module = module {

    factory<PlayerDetailRepository>(override = false) { PlayerDetailRepositoryImpl(get(), get(), get()) }

    // Bound to the concrete presenter class, not a contract interface, so injection must ask for
    // PlayerDetailPresenter and pass the view as its parameter.
    factory<PlayerDetailPresenter>(override = false) { (view: PlayerDetailContract.View) ->
        PlayerDetailPresenter(
            view,
            get()
        )
    }
}
