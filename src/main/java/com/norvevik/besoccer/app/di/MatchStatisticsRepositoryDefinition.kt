/*
 * Koin definition that constructs MatchStatisticsRepositoryImpl with ResourcesHelper, BadajozAPI
 * and CompositeDisposable taken from the container, exposing only the MatchStatisticsRepository
 * interface to consumers such as MatchStatisticPresenterDefinition.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.match_detail.statistics.model.MatchStatisticsRepository
import com.norvevik.besoccer.app.match_detail.statistics.model.MatchStatisticsRepositoryImpl
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.definition.Definition

val MatchStatisticsRepositoryDefinition: Definition<MatchStatisticsRepository> = {
    MatchStatisticsRepositoryImpl(get<ResourcesHelper>(), get<BadajozAPI>(), get<CompositeDisposable>())
}
