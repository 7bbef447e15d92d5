/*
 * Registers the live-game repository and presenter as Koin factories on the module it is invoked
 * with, so the presenter definition can resolve the repository registered beside it.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.livegame.models.LiveGameRespository
import com.norvevik.besoccer.app.match_detail.livegame.view.LiveGamePresenter
import org.koin.core.module.Module

object MatchLiveModule : Function1<Module, Unit> {

    override fun invoke(module: Module) {

        module.apply {

            factory<LiveGameRespository>(definition = LiveGameRepositoryDefinition)

            factory<LiveGamePresenter>(definition = LiveGamePresenterDefinition)

        }

    }

}
