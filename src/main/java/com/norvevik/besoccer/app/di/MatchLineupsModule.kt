/*
 * When invoked with a Koin module, registers the lineups repository and presenter on it, so the
 * object can be applied inside a module block.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.lineups.models.LineupRepository
import com.norvevik.besoccer.app.match_detail.lineups.view.LineupPresenter
import org.koin.core.module.Module

object MatchLineupsModule : Function1<Module, Unit> {

    override fun invoke(module: Module) {

        module.apply {

            factory<LineupRepository>(definition = LineupRepositoryDefinition)

            // As a factory, each request builds a new presenter, and through its definition a new
            // repository as well.
            factory<LineupPresenter>(definition = LineupPresenterDefinition)

        }

    }

}
