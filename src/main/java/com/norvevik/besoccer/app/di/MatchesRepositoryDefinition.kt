/*
 * Koin definition that builds a MatchesRepositoryImpl from ResourcesHelper, BadajozAPI and
 * CompositeDisposable resolved from the container, and types it as MatchesRepository.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.matches.model.MatchesRepository
import com.norvevik.besoccer.app.matches.model.MatchesRepositoryImpl
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.definition.Definition

/**
 * The dependencies are resolved when the definition runs, not when it is registered, so a missing
 * one fails only on the first request.
 */
val MatchesRepositoryDefinition: Definition<MatchesRepository> = {
    MatchesRepositoryImpl(get<ResourcesHelper>(), get<BadajozAPI>(), get<CompositeDisposable>())
}
