/*
 * Registers the videos screen's repository and presenter in a Koin module's root scope, pointing
 * each at its factory object; as Kind.Factory definitions, a new instance is built on every
 * lookup.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.videos.models.VideosRepository
import com.norvevik.besoccer.app.videos.view.VideosContract
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

internal object VideosModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // With a null qualifier and no secondary types, this definition is found only by asking
        // for VideosRepository itself.
        module.rootScope.save(BeanDefinition<VideosRepository>(module.rootScope, VideosRepository::class, null, VideosRepositoryFactory, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        // The presenter is registered under its contract interface, so callers request
        // VideosContract.Presenter and get whatever VideosPresenterFactory builds.
        module.rootScope.save(BeanDefinition<VideosContract.Presenter>(module.rootScope, VideosContract.Presenter::class, null, VideosPresenterFactory, Kind.Factory, emptyList(), module.makeOptions(false, false)))
    }
}
