/*
 * Adds the match-statistics repository and presenter to a given Koin module as factories, so each
 * presenter request constructs a new presenter with a new MatchStatisticsRepositoryImpl.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.statistics.model.MatchStatisticsRepository
import com.norvevik.besoccer.app.match_detail.statistics.view.MatchStatisticPresenter
import org.koin.core.module.Module

object MatchStatisticModule : Function1<Module, Unit> {

    override fun invoke(module: Module) {

        module.apply {

            factory<MatchStatisticsRepository>(definition = MatchStatisticsRepositoryDefinition)

            factory<MatchStatisticPresenter>(definition = MatchStatisticPresenterDefinition)

        }

    }

}
