/*
 * Koin definitions for the notification home screen. Each request builds a fresh repository or
 * presenter, and its constructor arguments are looked up in the graph by type.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.notifications.models.NotificationHomeRepository
import com.norvevik.besoccer.app.notifications.models.NotificationHomeRepositoryImpl
import com.norvevik.besoccer.app.notifications.view.NotificationHomeContract
import com.norvevik.besoccer.app.notifications.view.NotificationHomePresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val notificationHomeModule: Module = module {

    factory<NotificationHomeRepository>(override = false) { NotificationHomeRepositoryImpl(get(), get(), get()) }

    // The view is not in the graph, so callers must pass it as the first injection parameter.
    factory<NotificationHomeContract.Presenter>(override = false) { (view: NotificationHomeContract.View) ->
        NotificationHomePresenter(
            get(),
            view,
            get(),
            get()
        )
    }
}
