/*
 * Koin definitions for the notification modal, creating a new repository or presenter on each
 * request instead of sharing one instance.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.notifications.modal_notif.models.NotifcationModalRepository
import com.norvevik.besoccer.app.notifications.modal_notif.models.NotifcationModalRepositoryImpl
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotifcationModalContract
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotifcationModalPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val notificationModalModule: Module = module {

    // Each get() is resolved by the type the constructor expects at that position, and override =
    // false rejects a second definition for the same interface.
    factory<NotifcationModalRepository>(override = false) { NotifcationModalRepositoryImpl(get(), get(), get()) }

    factory<NotifcationModalContract.Presenter>(override = false) { (view: NotifcationModalContract.View) ->
        NotifcationModalPresenter(
            get(),
            get(),
            view,
            get()
        )
    }
}
