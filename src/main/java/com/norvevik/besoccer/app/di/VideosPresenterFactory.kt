/*
 * Builds a VideosPresenter whenever Koin resolves VideosContract.Presenter, joining the view
 * passed in by the caller with a repository fetched from the same scope.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.videos.models.VideosRepository
import com.norvevik.besoccer.app.videos.view.VideosContract
import com.norvevik.besoccer.app.videos.view.VideosPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VideosPresenterFactory : Function2<Scope, DefinitionParameters, VideosContract.Presenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VideosContract.Presenter {
        // The view is passed as the first definition parameter
        val (view: VideosContract.View) = parameters
        // The repository follows its own registration, a factory in VideosModuleInit, so each
        // presenter gets a fresh repository instance.
        return VideosPresenter(view, scope.get<VideosRepository>())
    }
}
