/*
 * Builds a new VideosRepositoryImpl each time it is invoked as a Koin definition, resolving all
 * three constructor arguments from the scope it is given.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.videos.models.VideosRepository
import com.norvevik.besoccer.app.videos.models.VideosRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VideosRepositoryFactory : (Scope, DefinitionParameters) -> VideosRepository {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VideosRepository = VideosRepositoryImpl(scope.get(), scope.get(), scope.get())
}
