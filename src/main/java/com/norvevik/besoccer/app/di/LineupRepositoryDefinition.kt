/*
 * Koin definition that constructs a LineupRepositoryImpl and exposes it only as LineupRepository,
 * taking its ResourcesHelper, BadajozAPI and CompositeDisposable from the container.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.match_detail.lineups.models.LineupRepository
import com.norvevik.besoccer.app.match_detail.lineups.models.LineupRepositoryImpl
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.definition.Definition

/**
 * Each get runs when the definition is invoked, so an unregistered dependency fails only at
 * request time.
 */
val LineupRepositoryDefinition : Definition<LineupRepository> = {
    LineupRepositoryImpl(get<ResourcesHelper>(), get<BadajozAPI>(), get<CompositeDisposable>())
}
