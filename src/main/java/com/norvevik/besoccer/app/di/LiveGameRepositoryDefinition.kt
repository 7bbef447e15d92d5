/*
 * Koin definition that constructs LiveGameRepositoryImpl from ResourcesHelper, BadajozAPI and
 * CompositeDisposable resolved from the container, and types it as the LiveGameRespository that
 * LiveGamePresenterDefinition requests.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.match_detail.livegame.models.LiveGameRepositoryImpl
import com.norvevik.besoccer.app.match_detail.livegame.models.LiveGameRespository
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.definition.Definition

val LiveGameRepositoryDefinition: Definition<LiveGameRespository> = {
    LiveGameRepositoryImpl(get<ResourcesHelper>(), get<BadajozAPI>(), get<CompositeDisposable>())
}
