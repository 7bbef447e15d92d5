/*
 * Koin definition producing a MatchStatisticPresenter, whose view must be passed as the first
 * injection parameter and whose repository comes from the container, where MatchStatisticModule
 * registers it.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.statistics.model.MatchStatisticsRepository
import com.norvevik.besoccer.app.match_detail.statistics.view.MatchStatisticPresenter
import com.norvevik.besoccer.app.match_detail.statistics.view.MatchStatisticsContract
import org.koin.core.definition.Definition

val MatchStatisticPresenterDefinition: Definition<MatchStatisticPresenter> =
    { (view: MatchStatisticsContract.View) -> MatchStatisticPresenter(view, get<MatchStatisticsRepository>()) }
